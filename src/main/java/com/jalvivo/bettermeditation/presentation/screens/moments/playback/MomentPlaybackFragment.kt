/*
 * Runs the screen that plays a single moment. On view creation it starts the audio service,
 * attaches itself to the presenter and asks it to load the moment by its navigation id. On resume
 * it connects the media session and feeds the playback-status and progress streams into the
 * presenter, which calls back into setPlayerState, updateProgress, renderMoment and showLoading.
 * onPause undoes the resume work, and onDestroyView detaches the presenter. The back key and the
 * toolbar button both go to presenter.finishMoment.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.RenderMode
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource
import com.jalvivo.bettermeditation.appcore.utils.view.AnimationCallbacks
import com.jalvivo.bettermeditation.appcore.utils.view.disable
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import com.jalvivo.bettermeditation.appcore.utils.view.invisible
import com.jalvivo.bettermeditation.appcore.utils.view.show
import com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy
import databinding.MomentPlaybackFragmentBinding
import logging.AppLogger
import breathing.PlayerState

class MomentPlaybackFragment :
    HiltMomentPlaybackFragment<MomentPlaybackFragmentBinding>(MomentPlaybackFragmentBinding::inflate),
    MomentPlaybackView {

    private val navArgs: MomentPlaybackFragmentArgs by navArgs()

    /**
     * Both position fields start at ZERO_VALUE.
     */
    var pendingPosition: Int = ZERO_VALUE
    var lastPosition: Long = ZERO_VALUE.toLong()
    val updateIntervalMs = 400L
    lateinit var presenter: MomentPlaybackPresenter

    override fun setPlayerState(playerState: PlayerState) {
        binding.run {
            when (playerState) {
                is PlayerState.EndedState -> {
                    // The service stop and the navigation to the congratulations screen run only
                    // when the 4-second fade finishes, so the wave fades fully before the screen
                    // changes.
                    lvPlaybackWave.fadeOut(
                        4_000L,
                        object : AnimationCallbacks {
                            override fun onAnimationStart(animation: Animation) {}
                            override fun onAnimationEnd(animation: Animation) {
                                activity?.stopService(AudioServiceLegacy.IntentFactory.createIntent(requireContext()))
                                presenter.coordinator.openCongratsScreen(
                                    CongratsSource.MOMENTS,
                                    presenter.viewModel.momentName,
                                    presenter.viewModel.momentId
                                )
                            }

                            override fun onAnimationRepeat(animation: Animation) {}
                        }
                    )
                    // Turns off the play/pause button and the seek bar during the fade, so
                    // playback cannot be restarted or moved after it has ended.
                    ivPlaybackControl.isClickable = false
                    sbProgress.isEnabled = false
                }
                is PlayerState.ActiveState.PausedState -> {
                    ivPlaybackControl.isSelected = false
                    lvPlaybackWave.pauseAnimation()
                }
                is PlayerState.ActiveState.PlayingState -> {
                    // The loading label is swapped for the elapsed and total times only once audio
                    // is actually playing.
                    tvLoading.invisible()
                    tvElapsedTime.show()
                    tvTotalTime.show()
                    ivPlaybackControl.isSelected = true
                    lvPlaybackWave.playAnimation()
                }
                is PlayerState.ActiveState.BufferingState -> {
                    lvPlaybackWave.pauseAnimation()
                }
                is PlayerState.InterruptedState -> {
                    tvElapsedTime.invisible()
                    tvLoading.show()
                    ivPlaybackControl.isSelected = false
                    lvPlaybackWave.pauseAnimation()
                }
                is PlayerState.IdleState -> {
                    tvLoading.show()
                    tvElapsedTime.invisible()
                    ivPlaybackControl.isSelected = false
                    lvPlaybackWave.pauseAnimation()
                }
            }
        }
    }

    override fun updateProgress(
        elapsedTime: String,
        progress: Int,
        secondaryProgress: Int
    ) {
        binding.run {
            sbProgress.run {
                // While the user holds the seek bar, the presenter's progress ticks do not move
                // the thumb or change the elapsed text, so the drag is not overwritten.
                if (!isPressed) {
                    setProgress(progress)
                    tvElapsedTime.text = elapsedTime
                }
                // The wave speed and the secondary (buffered) progress are set on every tick, even
                // during a drag.
                lvPlaybackWave.speed = 1.0F
                setSecondaryProgress(secondaryProgress)
            }
        }
    }

    override fun showLoading() {
        // Disables the seek bar, stops the audio service and navigates back, so the screen closes
        // instead of showing a loader.
        binding.sbProgress.disable()
        activity?.stopService(AudioServiceLegacy.IntentFactory.createIntent(requireContext()))
        activity?.onBackPressed()
    }

    override fun renderMoment(momentPlaybackVm: MomentPlaybackVm) {
        with(binding) {
            // The duration label takes durationMinutes through a string resource. The other labels
            // show the view-model strings as given.
            tvMomentDuration.text = (getString(
                R.string.moments_item_duration_min,
                momentPlaybackVm.durationMinutes
            ))
            tvMomentTitle.text = (momentPlaybackVm.momentName)
            tvMomentDescription.text = (momentPlaybackVm.momentDescription)
            tvTotalTime.text = (momentPlaybackVm.totalTime)
        }
    }

    override fun onDestroyView() {
        // Drops the presenter's remaining subscriptions, then the reference to this fragment,
        // before the views are torn down.
        presenter.disposables.clear()
        presenter.view = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Disposes the two subscriptions made in onResume and disconnects the session, so nothing
        // reaches the presenter while the screen is paused.
        presenter.playbackDisposable?.dispose()
        presenter.progressDisposable?.dispose()
        presenter.mediaSessionConnection.disconnect()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Connects first, then subscribes. Each resume replaces both disposables, and onPause
        // disposed the earlier ones.
        presenter.mediaSessionConnection.connect()
        AppLogger.debug("Initialize meditation playback")
        presenter.playbackDisposable = presenter.mediaSessionConnection.observePlaybackStatus()
            .subscribe({ presenter.onPlaybackStateChanged(it) }, { AppLogger.error(it) })
        presenter.progressDisposable = presenter.mediaSessionConnection.observeProgress()
            .subscribe({ presenter.onProgressChanged(it) }, { AppLogger.error(it) })
        // The root layout must be focusable in touch mode and hold focus, or the KeyListener would
        // not receive the back key.
        binding.meditationDetailsRootLayout.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(KeyListener())
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the audio service before loading. The EndedState fade and showLoading are where
        // this fragment stops it again.
        activity?.startService(AudioServiceLegacy.IntentFactory.createIntent(requireContext()))
        presenter.view = this
        presenter.loadMomentDetails(navArgs.momentId)

        binding.run {
            // Lottie's merge-paths support and hardware rendering are set before the fade-in
            // starts.
            lvPlaybackWave.enableMergePathsForKitKatAndAbove(true)
            lvPlaybackWave.setRenderMode(RenderMode.HARDWARE)
            lvPlaybackWave.fadeIn(2_000L)
            ivPlaybackControl.setOnClickListener(PlayPauseClickListener(this@MomentPlaybackFragment))
            sbProgress.setOnSeekBarChangeListener(SeekBarChangeListener(this@MomentPlaybackFragment, this))
            toolbar.setNavigationOnClickListener(onToolbarButtonListener)
        }
    }

    //region Listeners
    private inner class KeyListener : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Consumes every back event but finishes only on ACTION_UP, so one press calls
                // finishMoment once. A null event is consumed without finishing.
                if (event?.action == KeyEvent.ACTION_UP) presenter.finishMoment()
                return true
            }
            return false
        }
    }

    private val onToolbarButtonListener: View.OnClickListener
        get() = View.OnClickListener {
            presenter.finishMoment()
        }

    //endregion

    // region Constants
    private companion object {
        const val ZERO_VALUE = 0
    }
    // endregion
}
