/*
 * Hosts the home screen: bottom navigation bound to a NavController, plus an expandable playback
 * bottom sheet whose progress slides the divider and navigation bar downward. onCreate injects
 * dependencies, inflates the layout, wires the navigation and sheet listeners, sets the sheet's
 * peek height once the bar is measured, optionally opens the subscription flow and registers a
 * restart handler on the view model. onDestroy detaches the visibility and destination listeners
 * that onCreate attached. navController, navListener and bottomSheetBehavior are lateinit, so
 * nothing may read them before onCreate assigns them.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.common.core.di.component.AppComponentImpl
import app.common.core.presentation.screens.base.BaseActivity
import app.common.core.presentation.screens.home.CachedData
import app.common.core.presentation.screens.home.ClickListener
import app.common.core.presentation.screens.home.HomeViewModel
import app.common.core.presentation.screens.home.LayoutChangeListener
import app.common.core.presentation.screens.home.NavigationListener
import app.common.core.presentation.screens.home.ReselectListener
import app.common.core.presentation.screens.home.SheetCallback
import app.common.core.presentation.screens.home.VisibilityListener
import app.common.core.presentation.screens.home.navigation.SubscriptionNavDirections
import app.common.core.presentation.viewmodel.ViewModelFactory
import app.common.core.utils.view.show
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.playback.ExpandablePlaybackView
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import javax.inject.Provider

class HomeMeditationsActivity : BaseActivity() {

    companion object {

        /**
         * When this extra is absent, onCreate reads it as false and the subscription flow is not
         * opened.
         */
        private const val IS_SUBSCRIPTION_FLOW_KEY = "is_subscription_flow_key"

        fun createIntent(context: Context, isOpenSubscriptionFlow: Boolean) =
            Intent(context, HomeMeditationsActivity::class.java).putExtra(
                IS_SUBSCRIPTION_FLOW_KEY, isOpenSubscriptionFlow
            )
    }

    @Inject
    lateinit var viewModelProvider: Provider<HomeViewModel>
    @Inject
    lateinit var cachedDataVM: CachedData

    /**
     * The factory draws on the injected provider, so this must first be read after inject() has
     * run in onCreate.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(viewModelProvider))[HomeViewModel::class.java]
    }

    internal lateinit var navController: NavController
    internal lateinit var navListener: NavController.OnDestinationChangedListener
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Shows the divider and bar again and moves them back to their resting position through a
     * progress of zero.
     */
    fun resetBottomBar() {
        findViewById<View>(R.id.divider).show()
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).show()
        setSheetProgress(0f)
    }

    /**
     * Both views shift down by peek_height times progress pixels. For example, with a peek height
     * of 64 px and a progress of 0.5 they move 32 px, and at 0 they stay in place.
     */
    fun setSheetProgress(progress: Float) {
        findViewById<ExpandablePlaybackView>(R.id.bottomSheet).setProgress(progress)
        findViewById<View>(R.id.divider).apply {
            translationY = resources.getDimensionPixelSize(R.dimen.peek_height) * progress
        }
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).apply {
            translationY = resources.getDimensionPixelSize(R.dimen.peek_height) * progress
        }
    }

    /**
     * In any sheet state other than collapsed, back collapses the sheet and does not leave the
     * screen.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (MeditationApp.getAppComponent() as AppComponentImpl).inject(this)

        // The layout has to be inflated before the findViewById and findNavController lookups
        // below.
        setContentView(R.layout.home_activity)

        navListener = NavigationListener(this)
        navController = findNavController(
            R.id.mainNavigationFragment,
            R.id.fragmentForMe
        )

        findViewById<BottomNavigationView>(
            R.id.bottomNavigationView
        ).apply {
            NavigationUI.setupWithNavController(this, navController)
        }.also { navController.addOnDestinationChangedListener(navListener) }
        findViewById<View>(R.id.divider).apply {
            // A null outline provider gives the divider no outline, so it casts no elevation
            // shadow.
            outlineProvider = null
        }
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            .setOnNavigationItemReselectedListener(ReselectListener)
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<ExpandablePlaybackView>(R.id.bottomSheet))
        findViewById<ExpandablePlaybackView>(R.id.bottomSheet).apply {
            setVisibilityChangeListener(VisibilityListener(this@HomeMeditationsActivity))
            setOnClickListener(ClickListener(this@HomeMeditationsActivity))
        }

        bottomSheetBehavior.setBottomSheetCallback(SheetCallback(this))

        // Peek height covers the bottom navigation, so it can only be set once that view is measured
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).run {
            // The bar's height is valid only after layout, so a view that is not yet measured
            // falls through to the layout-change listener.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                // The peek height is the sheet's own height plus the bar it covers. For example,
                // 64 + 56 = 120 px.
                bottomSheetBehavior.setPeekHeight(
                    resources.getDimensionPixelSize(R.dimen.peek_height) +
                        findViewById<BottomNavigationView>(R.id.bottomNavigationView).height
                )
            } else {
                addOnLayoutChangeListener(LayoutChangeListener(this@HomeMeditationsActivity))
            }
        }

        if (intent.getBooleanExtra(IS_SUBSCRIPTION_FLOW_KEY, false)) {
            // The navigation only happens while the current destination is fragmentForMe, so it is
            // skipped if the controller starts anywhere else.
            if (navController.currentDestination?.id == R.id.fragmentForMe) {
                navController.navigate(
                    SubscriptionNavDirections(SubscriptionSource.APP_LAUNCH, null)
                )
            }
        }

        viewModel.apply {
            // Drops cached screen data and relaunches the app with a fresh task
            setRestartAppListener {
                // Clearing these cached screen values makes the relaunched task load them again
                // rather than show stale data.
                with(cachedDataVM) {
                    forMeRecommendations = null
                    meditations = null
                    forMeCategories = null
                    meditationsCategories = null
                    calendar = null
                    calendarChallenges = null
                }

                // The !! throws if the package manager returns no launch intent for this package.
                val intent = baseContext.packageManager
                    .getLaunchIntentForPackage(packageName)!!
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                // Finishing the activity ends it right after the relaunch is started.
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Removing the listener stops the sheet from calling back into a destroyed activity. This
        // has to happen before super.onDestroy.
        findViewById<ExpandablePlaybackView>(R.id.bottomSheet).setVisibilityChangeListener(null)
        navController.removeOnDestinationChangedListener(navListener)
        super.onDestroy()
    }
}
