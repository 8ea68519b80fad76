/*
 * Drives the journey playback screen: it starts the audio service, registers itself as the
 * presenter's view, and turns presenter callbacks into text, seek bar state and a Lottie wave
 * animation. Play/pause, seeking and toolbar navigation go to listener objects built around this
 * fragment, and the back key goes to the presenter. onResume connects the media session and starts
 * observing playback and progress, and onPause disposes both subscriptions and disconnects, so
 * observation runs only while the screen is resumed. On the ended state the wave fades out, and
 * only after the fade does the fragment stop the service, report completion and open the
 * congratulations screen.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import app.redux.action.CourseAction
import breathing.PlayerState
import com.airbnb.lottie.RenderMode
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource
import com.jalvivo.bettermeditation.appcore.utils.deeplink.AssistantDeeplinkData
import com.jalvivo.bettermeditation.appcore.utils.view.AnimationCallbacks
import com.jalvivo.bettermeditation.appcore.utils.view.disable
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import com.jalvivo.bettermeditation.appcore.utils.view.hide
import com.jalvivo.bettermeditation.appcore.utils.view.show
import com.jalvivo.bettermeditation.databinding.JourneyPlaybackFragmentBinding
import com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy
import javax.inject.Inject

class JourneyPlaybackFragment :
    HiltJourneyPlaybackFragment<JourneyPlaybackFragmentBinding>(JourneyPlaybackFragmentBinding::inflate),
    JourneyPlaybackView {

    @Inject lateinit var presenter: JourneyPlaybackPresenter

    var seekProgress = 0
    var lastTimestamp = 0L
    val debounceMillis = 400L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.startService(AudioServiceLegacy.IntentFactory.createIntent(requireContext()))

        // Both ids come from the navigation arguments; requireArguments throws if the fragment was
        // created without an arguments bundle.
        val journeyId = JourneyPlaybackFragmentArgs.fromBundle(requireArguments()).journeyId
        val meditationId = JourneyPlaybackFragmentArgs.fromBundle(requireArguments()).meditationId

        // The view is attached before loading so the presenter has a target for showJourneyState
        // and the other callbacks.
        presenter.view = this
        presenter.loadMeditationDetails(journeyId, meditationId)

        with(binding) {
            lvPlaybackWave.enableMergePathsForKitKatAndAbove(true)
            lvPlaybackWave.setRenderMode(RenderMode.HARDWARE)
            lvPlaybackWave.fadeIn(PLAYBACK_FADE_IN)

            // The seek listener receives the binding as well as the fragment, while the other two
            // receive only the fragment.
            ivPlaybackControl.setOnClickListener(PlayPauseClickListener(this@JourneyPlaybackFragment))
            sbProgress.setOnSeekBarChangeListener(ProgressSeekListener(this@JourneyPlaybackFragment, this))

            toolbar.setNavigationOnClickListener(StopClickListener(this@JourneyPlaybackFragment))
        }
    }

    override fun showJourneyState(journeyPlaybackVm: JourneyPlaybackVm) {
        with(binding) {
            // The day number is inserted into a format string resource rather than shown on its
            // own.
            tvDayTitle.text = getString(R.string.journey_playback_day_title, journeyPlaybackVm.journeyDay)
            tvJourneyDescription.text = journeyPlaybackVm.journeyDescription
            tvTotalTime.text = journeyPlaybackVm.totalTime
        }
    }

    /**
     * Each PlayerState subtype is handled; the selected flag on the control is true only for
     * PlayingState, and the idle and interrupted states swap the elapsed time for the loading
     * label.
     */
    override fun showAudioTrack(playerState: PlayerState) {
        with(binding) {
            when (playerState) {
                is PlayerState.EndedState -> {
                    // Completion work waits for the 4000 ms fade to end, so the congratulations
                    // screen opens only after the wave has faded.
                    lvPlaybackWave.fadeOut(PLAYBACK_FADE_OUT, object : AnimationCallbacks {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            activity?.stopService(AudioServiceLegacy.IntentFactory.createIntent(requireContext()))
                            with(presenter) {
                                // The completion action, assistant suggestion and congratulations
                                // navigation all use presenter state, so the presenter must still
                                // hold its view model when the fade ends.
                                actionDispatcher.dispatch(CourseAction.MeditationCompleted)
                                assistantDeeplinkManager.prepareSuggestion(AssistantDeeplinkData.JOURNEY)
                                coordinator.openCongratsScreen(
                                    CongratsSource.JOURNEYS,
                                    viewModel.journeyName,
                                    viewModel.journeyId,
                                    viewModel.journeyDay,
                                    viewModel.totalDays
                                )
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    // Controls are disabled at once rather than after the fade, so no play/pause
                    // or seek input arrives during the fade.
                    ivPlaybackControl.isClickable = false
                    sbProgress.isEnabled = false
                }
                is PlayerState.ActiveState.PlayingState -> {
                    tvLoading.hide()
                    tvElapsedTime.show()
                    tvTotalTime.show()
                    ivPlaybackControl.isSelected = true

                    lvPlaybackWave.resumeAnimation()
                }
                is PlayerState.ActiveState.PausedState -> {
                    ivPlaybackControl.isSelected = false
                    lvPlaybackWave.pauseAnimation()
                }
                is PlayerState.IdleState -> {
                    tvLoading.show()
                    tvElapsedTime.hide()

                    ivPlaybackControl.isSelected = false
                    lvPlaybackWave.pauseAnimation()
                }
                is PlayerState.ActiveState.BufferingState -> lvPlaybackWave.pauseAnimation()
                is PlayerState.InterruptedState -> {
                    tvElapsedTime.hide()
                    tvLoading.show()

                    ivPlaybackControl.isSelected = false
                    lvPlaybackWave.pauseAnimation()
                }
            }
        }
    }

    override fun updateProgress(elapsedTime: String, progress: Int, bufferProgress: Int) {
        binding.run {
            with(sbProgress) {
                // Leave the slider alone while the user is dragging it
                if (!isPressed) {
                    this.progress = progress
                    tvElapsedTime.text = elapsedTime
                }
            }

            // The wave speed is reset to normal on every progress tick.
            lvPlaybackWave.speed = 1.0f
            sbProgress.secondaryProgress = bufferProgress
        }
    }

    override fun showPlaybackCompleted() {
        binding.sbProgress.disable()
        activity?.stopService(AudioServiceLegacy.IntentFactory.createIntent(requireContext()))
        activity?.onBackPressed()
    }

    override fun onPause() {
        // Both subscriptions are disposed before the session disconnects, so they stop before the
        // connection is gone; onResume creates them again.
        presenter.playbackDisposable?.dispose()
        presenter.progressDisposable?.dispose()
        presenter.mediaSessionConnection.disconnect()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The session connects before the observers start, the reverse of onPause.
        presenter.mediaSessionConnection.connect()
        presenter.observeMeditationPlayback()
        presenter.observeProgress()

        binding.run {

            journeyDetailsRootLayout.run {
                // The root layout must hold focus to receive key events, hence focusable in touch
                // mode and the focus request.
                isFocusableInTouchMode = true
                requestFocus()
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Both the down and up events of back are consumed, but only ACTION_UP
                        // stops playback, so one press triggers a single stop.
                        if (event?.action == KeyEvent.ACTION_UP) presenter.stopPlayback()
                        true
                    } else false
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the disposables and detaching the view ties presenter work to the view's
        // lifetime, since the binding is gone after this point.
        presenter.disposables.clear()
        presenter.view = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Fade durations in milliseconds: 2 seconds to reveal the wave and 4 seconds to hide it at
         * the end.
         */
        private const val PLAYBACK_FADE_IN = 2_000L
        private const val PLAYBACK_FADE_OUT = 4_000L
    }
}
