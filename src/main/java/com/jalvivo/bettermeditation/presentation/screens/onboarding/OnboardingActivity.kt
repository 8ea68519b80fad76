/*
 * Hosts the onboarding flow. It takes its component, two players and a view-model provider from
 * the app component, sets up an audio player and a video player with OnboardingMedia's URIs, and
 * renders the view model's state. A state either ends onboarding by opening
 * HomeMeditationsActivity, or maps the current screen to a step of a four-segment progress bar.
 * When the screen has no step, the progress bar, toolbar and skip view fade out. The players
 * follow the lifecycle: onPause calls l(false) on both, onResume calls l(true), and onDestroy
 * calls w(true) before detaching the PlayerView.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import c0.a.a.f
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeMeditationsActivity
import com.jalvivo.bettermeditation.utils.view.StepsProgressView
import com.google.android.exoplayer2.ui.PlayerView
import e.j.a.b.g2.i0_2
import e.j.a.b.q1
import e.j.a.b.w0
import meditation.core.app.di.components.AppComponent2
import meditation.core.app.di.components.OnboardingComponent
import meditation.core.app.di.modules.ActivityModule
import meditation.core.app.presentation.screens.base.BaseActivity
import meditation.core.app.presentation.screens.onboarding.OnboardingActivityArgs
import meditation.core.app.presentation.screens.onboarding.OnboardingMedia
import meditation.core.app.presentation.screens.onboarding.OnboardingViewModel
import meditation.core.app.presentation.screens.onboarding.actions.OnboardingAction
import meditation.core.app.presentation.viewmodel.ViewModelFactory
import meditation.core.app.utils.view.fadeIn
import meditation.core.app.utils.view.fadeOut
import meditation.core.app.utils.view.hide
import meditation.core.app.utils.view.show

class OnboardingActivity : BaseActivity() {

    /**
     * Supplies view-model instances to ViewModelFactory. It is set from the onboarding component
     * in onCreate and must be assigned before viewModel is first read.
     */
    lateinit var viewModelProvider: e0.a.a<OnboardingViewModel>
    lateinit var onboardingComponent: OnboardingComponent

    val extrasLazy by navArgs<OnboardingActivityArgs>()
    /**
     * Decides whether the toolbar shows on a step-1 screen; any step above 1 shows it regardless.
     */
    var toolbarVisible = true
    /**
     * Set once the items navigation has run, so later onResume calls never navigate again for this
     * instance.
     */
    var extrasHandled = false

    val viewModel: OnboardingViewModel by viewModels {
        ViewModelFactory(viewModelProvider)
    }

    lateinit var audioPlayer: q1
    lateinit var videoPlayer: q1
    lateinit var extractorFactory: i0_2.b

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every lateinit field is assigned here, before super.onCreate and before viewModel is
        // first read, because the lazy factory uses viewModelProvider.
        val appComponent = MeditationApp.appComponent() as AppComponent2
        val component = appComponent.OnboardingComponentImpl(ActivityModule(this))
        onboardingComponent = component

        audioPlayer = appComponent.audioPlayerProvider.get()
        videoPlayer = AppComponent2.videoPlayer(appComponent)
        extractorFactory = appComponent.extractorFactoryProvider.get()
        viewModelProvider = component.viewModelProvider

        super.onCreate(savedInstanceState)

        setContentView(R.layout.onboarding_activity)

        f.a(findViewById<FrameLayout>(R.id.commonNavigationContainer), false, true, false, true, false, 21)

        // Audio and video go through the same sequence: an item built with an OnboardingMedia URI
        // and a type string, passed through extractorFactory.a, then W, h, l(true) and i(1) on the
        // player.
        val audioItem = w0.c()
        audioItem.b = OnboardingMedia.audioUri
        audioItem.c = "audio"
        audioPlayer.W(extractorFactory.a(audioItem.a()))
        audioPlayer.h()
        audioPlayer.l(true)
        audioPlayer.i(1)

        // Only videoPlayer is attached to a view; the audio player has none.
        findViewById<PlayerView>(R.id.playerView).player = videoPlayer

        val videoItem = w0.c()
        videoItem.b = OnboardingMedia.videoUri
        videoItem.c = "video/mp4"
        videoPlayer.W(extractorFactory.a(videoItem.a()))
        videoPlayer.h()
        videoPlayer.l(true)
        videoPlayer.i(1)

        findViewById<TextView>(R.id.tvSkip).setOnClickListener {
            viewModel.actions.b(OnboardingAction.Skip)
        }
        // Goes through the dispatcher, so a toolbar back tap runs the same callbacks as a system
        // back press.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        viewModel.state.observe(this) {
            if (it.finished) {
                startActivity(Intent(this, HomeMeditationsActivity::class.java))
                finish()
            }

            // Step of the progress bar for the current screen, null when the screen has no step
            val step = when (it.screen.ordinal) {
                // Ordinals are not in step order. Ordinal 2 gives step 4 and fills every segment,
                // while ordinal 3 gives step 2. Ordinal 0 and anything above 4 give null.
                1 -> 1
                2 -> 4
                3 -> 2
                4 -> 3

                else -> null
            }

            if (step == null) {
                findViewById<View>(R.id.progress).fadeOut()
                findViewById<View>(R.id.toolbar).fadeOut()
                findViewById<View>(R.id.tvSkip).fadeOut()
            } else {
                if (toolbarVisible) {
                    findViewById<Toolbar>(R.id.toolbar).show()
                } else {
                    findViewById<Toolbar>(R.id.toolbar).hide()
                }
                if (step > 1) {
                    findViewById<Toolbar>(R.id.toolbar).show()
                }

                findViewById<StepsProgressView>(R.id.progress).let { stepsView ->
                    val activeSteps = step
                    // The children are rebuilt on every state, so clearing them first keeps the
                    // bar at exactly four segments and three dividers.
                    stepsView.removeAllViewsInLayout()

                    repeat(4) { position ->
                        val stepView = View(stepsView.context)

                        // Weight 1 gives each of the four segments an equal share of the width
                        // left after the dividers.
                        stepView.layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT,
                            1f,
                        )

                        // Segments before the step index are activated. For example, step 2
                        // activates positions 0 and 1 and leaves 2 and 3 plain.
                        val background = if (position < activeSteps) {
                            R.drawable.background_step_activated
                        } else {
                            R.drawable.background_step
                        }
                        stepView.setBackgroundResource(background)
                        stepsView.addView(stepView)

                        // A transparent divider of dividerSize width follows each of the first
                        // three segments, so gaps appear only between segments.
                        if (position in 0 until 3) {
                            val divider = View(stepsView.context)
                            divider.apply {
                                setBackgroundResource(R.color.transparent)

                                layoutParams = LayoutParams(
                                    stepsView.dividerSize,
                                    LayoutParams.MATCH_PARENT
                                )
                            }

                            stepsView.addView(divider)
                        }
                    }
                }

                findViewById<View>(R.id.progress).fadeIn()
                findViewById<View>(R.id.tvSkip).fadeIn()
            }
        }
    }

    override fun onDestroy() {
        audioPlayer.w(true)
        videoPlayer.w(true)
        // Clears the view's reference to videoPlayer before the activity is destroyed.
        findViewById<PlayerView>(R.id.playerView).player = null

        super.onDestroy()
    }

    override fun onPause() {
        // Reverses the l(true) made in onCreate and onResume; onResume calls l(true) again.
        videoPlayer.l(false)
        audioPlayer.l(false)
        super.onPause()
    }

    override fun onResume() {
        videoPlayer.l(true)
        audioPlayer.l(true)

        // The extras check comes first because navArgs reads the intent extras and throws when
        // they are null. Short-circuiting keeps extrasLazy from being touched without them.
        if (intent?.extras != null
            && extrasLazy.showItems() && !extrasHandled
        ) {
            extrasHandled = true

            (supportFragmentManager.findFragmentById(R.id.onboardingNavigationFragment) as NavHostFragment)
                .navController
                .navigate(R.id.fragmentOnboardingItems, null, null)
        }

        super.onResume()
    }

    companion object {

        const val FIRST_STEP = 0
    }
}
