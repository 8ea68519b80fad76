/*
 * Hosts the home screen: it sets up the bottom navigation, a collapsible bottom sheet for the mini
 * player, the media connection and deep-link handling, then draws the screen from the view model's
 * state and message flows. Deep links from launch and ACTION_VIEW intents become a DeepLinkAction
 * dispatched to the view model's store. Rx click streams are held in compositeDisposable until
 * onDestroy, while the logout subscription lives on the view model. onBackPressed collapses the
 * bottom sheet before normal back handling happens.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import app.redux.action.DeepLinkAction
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.jalvivo.bettermeditation.appcore.utils.view.applyInsetsPadding
import com.jalvivo.bettermeditation.appcore.utils.view.throttleClicks
import com.jalvivo.bettermeditation.appcore.utils.view.throttleViewClicksDefault
import com.jalvivo.bettermeditation.presentation.common.navigation.DestinationChangeListener
import com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy
import com.jalvivo.bettermeditation.presentation.media.service.MediaBrowserConnector
import com.jalvivo.bettermeditation.presentation.player.ExoPlayerEventListener
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.widget.navigationClicks
import action.ActionStreams
import preferences.Preferences
import databinding.HomeActivityBinding
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider
import kotlin.LazyThreadSafetyMode
import action.ActionSource
import viewmodel.ViewModelFactory

class HomeActivity : HiltHomeActivity() {

    @Inject
    lateinit var navControllerHolder: NavControllerHolder

    @Inject
    lateinit var navListener: DestinationChangeListener

    @Inject
    lateinit var mediaSessionConnection: MediaBrowserConnector

    @Inject
    lateinit var playerListener: ExoPlayerEventListener

    @Inject internal lateinit var remoteConfig: Preferences

    @Inject lateinit var analyticsTracker: ActionStreams

    @Inject
    lateinit var viewModelProvider: Provider<HomeMeditationsViewModel>

    /**
     * NONE skips locking, so this is only read from the main thread; the injected Provider is
     * passed to the factory that builds the view model.
     */
    internal val viewModel: HomeMeditationsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(viewModelProvider)).get(HomeMeditationsViewModel::class.java)
    }
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    val stateMachine get() = viewModel.store
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var onboardingStore: ActionSource

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate; the splash stays up as long as the state reports
        // isLoading.
        installSplashScreen().setKeepOnScreenCondition { viewModel.state.value.isLoading }
        super.onCreate(savedInstanceState)
        // Dispatched before handleIntentParams, so a real link from the intent follows this reset.
        if (viewModel.state.value.isLoading) viewModel.store.dispatch(DeepLinkAction.DeepLinkNone)
        // Drops any controller from an earlier instance before the new one is set below.
        navControllerHolder.release()
        handleIntentParams(intent)
        lifecycleScope.launchWhenCreated {
            viewModel.state.collect(HomeStateSink)
        }
        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = navController
        NavigationUI.setupWithNavController(binding.bottomNavigationView, navController)
        navController.addOnDestinationChangedListener(navigationListener)
        navController.addOnDestinationChangedListener(navListener)
        navControllerHolder.setController(navController)
        with(binding) {
            divider.outlineProvider = null
            bottomNavigationView.setOnItemReselectedListener(HomeActivityModule(this@HomeActivity))
            bottomNavigationView.setOnItemSelectedListener(HomeMenuHandler(this@HomeActivity))

            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // GONE stops the audio service and VISIBLE resets the sheet to collapsed; any other
            // visibility is ignored.
            bottomSheet.setVisibilityChangeListener {
                when (it) {
                    View.GONE ->
                        stopService(AudioServiceLegacy.IntentFactory.createIntent(this@HomeActivity))
                    View.VISIBLE -> {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
            bottomSheet.setOnClickListener(BottomSheetToggleListener(this@HomeActivity))
            bottomSheetBehavior.setBottomSheetCallback(
                HomeBottomSheetCallback(
                    this,
                    this@HomeActivity
                )
            )
        }
        mediaSessionConnection.connect()

        // Pads the bottom navigation above the system navigation bar
        Insetter.builder()
            .padding(WindowInsetsCompat.Type.navigationBars(), Side.BOTTOM)
            .setOnApplyInsetsListener(HomeInsetsListener(this))
            .applyToView(binding.bottomNavigationView)

        // These collectors pause below STARTED, and their observers read binding, so they must be
        // created after setContentView.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect(ScreenStateObserver(this@HomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            viewModel.messages.collect(SnackBarObserver(this@HomeActivity))
        }

        // Relaunches the app's launcher intent with CLEAR_TASK and closes this screen; the !!
        // throws if the package has no launch intent.
        val restartAppListener = {
            startActivity(baseContext.packageManager.getLaunchIntentForPackage(packageName)!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
        // The view model outlives recreation, so the old logout subscription is disposed before a
        // new one captures this instance's restart lambda.
        viewModel.disposable?.dispose()
        viewModel.disposable = viewModel.logoutUserUseCase.observeOnMainThread()
            .subscribe(LogoutRunnable(viewModel, restartAppListener))

        with(binding) {
            compositeDisposable += tvSkip.throttleViewClicksDefault(SkipClickAction(this@HomeActivity))
            // Toolbar navigation clicks, throttled to 400 ms, go through onBackPressed so the
            // sheet-collapse rule applies.
            compositeDisposable += throttleClicks(toolbar.navigationClicks(), 400L) { onBackPressed() }
        }
        binding.onboardingContainer.applyInsetsPadding()

        // After recreation, replays the current destination to navListener with null arguments.
        if (null != savedInstanceState)
            navController.currentDestination?.let {
                navListener.onDestinationChanged(
                    navController,
                    it,
                    null
                )
            }

        playerListener.attachToPlayer()
    }

    override fun onDestroy() {
        binding.bottomSheet.setVisibilityChangeListener(null)
        videoPlayer.release()
        // clear() disposes the held streams but leaves the container reusable.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Looked up on each access; the cast throws if mainNavigationFragment is not a
     * NavHostFragment.
     */
    val navController: NavHostController
        get() = (supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment).navController as NavHostController

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only ACTION_VIEW intents are handled here, while onCreate handles whatever intent
        // started the activity.
        if (intent.action == Intent.ACTION_VIEW) handleIntentParams(intent)
    }

    internal fun handleIntentParams(intent: Intent) {

        // With no data URI, the literal text "null" is what reaches the mapper.
        val url = intent.data?.toString() ?: "null"

        val extras = intent.extras
        // Every extra becomes a string via toString, so a null extra maps to "null"; no extras
        // gives an empty map.
        val params = extras?.keySet()
            ?.associateWith { extras.get(it).toString() }
            .orEmpty()

        viewModel.store.dispatch(DeepLinkAction.UpdateDeepLinkData(viewModel.navigationMapper.mapToDeepLink(url, params)))

        // After dispatch, URLs with this prefix are cleared from the intent, so later reads of it
        // no longer carry the link.
        if (url.startsWith("bttr-meditation")) intent.data =
            null
    }

    override fun onBackPressed() {
        // Any state other than collapsed, hidden included, is first set to collapsed; only a
        // collapsed sheet lets the back press through.
        val state = bottomSheetBehavior.state
        if (BottomSheetBehavior.STATE_COLLAPSED != state) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    fun setMiniPlayerProgress(p: Float) {
        // Negatives and NaN become 0, so -0.2 gives 0f; values above 1 pass through unchanged.
        binding.bottomSheet.progress = if (p > 0) p else 0f
    }

    /**
     * Recolors the badge on every call and shows it only when hasBadge is true.
     */
    fun updateNavBadge(itemNavBadge: BadgeDrawable, hasBadge: Boolean) {
        itemNavBadge.apply {
            backgroundColor = ContextCompat.getColor(baseContext, R.color.vivid_violet)

            isVisible = hasBadge
        }
    }
}
