package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.RenderMode
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource
import com.jalvivo.bettermeditation.appcore.utils.view.AnimationCallbacks
import com.jalvivo.bettermeditation.appcore.utils.view.animDismiss
import com.jalvivo.bettermeditation.appcore.utils.view.animFadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.disable
import com.jalvivo.bettermeditation.appcore.utils.view.invisible
import com.jalvivo.bettermeditation.appcore.utils.view.show
import com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy
import databinding.MomentPlaybackFragmentBinding
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.g_2
import kotlin.math.abs
import logging.AppLogger
import app.moment2.GetMomentRequest
import breathing.PlayerState

class MomentPlaybackFragment :
    HiltMomentPlaybackFragment<MomentPlaybackFragmentBinding>(MomentPlaybackFragmentBinding::inflate),
    MomentPlaybackView {

    private val navArgs: MomentPlaybackFragmentArgs by navArgs()

    private var pendingPosition: Int = ZERO_VALUE
    private var lastPosition: Long = ZERO_VALUE.toLong()
    private val updateIntervalMs = 400L
    lateinit var presenter: MomentPlaybackPresenter

    override fun setPlayerState(playerState: PlayerState) {
        binding.run {
            when (playerState) {
                is PlayerState.EndedState -> {
                    // On end the wave fades out over 4000 ms; the audio service is stopped and
                    // congrats opened only once that fade finishes.
                    lvPlaybackWave.animDismiss(
                        4_000L,
                        object : AnimationCallbacks {
                            override fun onAnimationStart(animation: Animation) {}
                            override fun onAnimationEnd(animation: Animation) {
                                activity?.stopService(AudioServiceLegacy.IntentFactory.createIntent(requireContext()))
                                presenter.coordinator.openCongrats(
                                    CongratsSource.MOMENTS,
                                    presenter.momentPlaybackVm.momentName,
                                    presenter.momentPlaybackVm.momentId
                                )
                            }

                            override fun onAnimationRepeat(animation: Animation) {}
                        },
                        1
                    )
                    // Play/pause and seeking are disabled so nothing restarts playback during the
                    // fade.
                    ivPlaybackControl.isClickable = false
                    sbProgress.isEnabled = false
                }
                is PlayerState.ActiveState.PausedState -> {
                    ivPlaybackControl.isSelected = false
                    lvPlaybackWave.pauseAnimation()
                }
                is PlayerState.ActiveState.PlayingState -> {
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
                // While the thumb is held, incoming progress and elapsed time are not applied, so
                // playback updates don't pull the thumb away from the finger.
                if (!isPressed) {
                    setProgress(progress)
                    tvElapsedTime.text = elapsedTime
                }
                // Speed and buffered progress are applied on every update, even while the user is
                // dragging.
                lvPlaybackWave.speed = 1.0F
                setSecondaryProgress(secondaryProgress)
            }
        }
    }

    override fun showLoading() {
        binding.sbProgress.disable()
        activity?.stopService(AudioServiceLegacy.IntentFactory.createIntent(requireContext()))
        activity?.onBackPressed()
    }

    override fun renderMoment(momentPlaybackVm: MomentPlaybackVm) {
        with(binding) {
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
        // Subscriptions are cleared and the view detached before super tears down the view.
        presenter.compositeDisposable.clear()
        presenter.view = null
        super.onDestroyView()
    }

    /**
     * Both subscriptions are disposed here and rebuilt in onResume, so a paused screen receives no
     * state or progress.
     */
    override fun onPause() {
        presenter.playbackDisposable?.dispose()
        presenter.progressDisposable?.dispose()
        presenter.mediaSessionConnection.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.mediaSessionConnection.resume()
        AppLogger.debug("Initialize meditation playback")
        // A fresh subscription replaces the one disposed in onPause on every resume.
        presenter.playbackDisposable = g_2(presenter.mediaSessionConnection.observePlaybackState())
            .subscribe({ presenter.onPlaybackStateChanged(it) }, { AppLogger.error(it) })
        presenter.progressDisposable = presenter.mediaSessionConnection.observeProgress()
            .subscribe({ presenter.onProgressChanged(it) }, { AppLogger.error(it) })
        // Focus in touch mode is needed for the root layout to receive key events, so BACK reaches
        // KeyListener.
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

        // The audio service is started before the moment is requested; it is stopped in
        // showLoading and after the end animation.
        activity?.startService(AudioServiceLegacy.IntentFactory.createIntent(requireContext()))
        presenter.view = this
        val useCase = presenter.getSingleMomentUseCase
        useCase.params = GetMomentRequest(navArgs.momentId)
        val observer = ConsumerSingleObserver(presenter::onMomentDetailsLoaded, { AppLogger.error(it) })
        useCase.execute().subscribe(observer)
        // Tracked so onDestroyView can clear the load request if it is still running.
        presenter.compositeDisposable.addAll(observer)

        binding.run {
            lvPlaybackWave.enableMergePathsForKitKatAndAbove(true)
            // Hardware rendering and merge paths are set before the fade-in starts.
            lvPlaybackWave.setRenderMode(RenderMode.HARDWARE)
            lvPlaybackWave.animFadeIn(2_000L, 1)
            ivPlaybackControl.setOnClickListener(onPlayPauseListener)
            sbProgress.setOnSeekBarChangeListener(onSeekBarListener)
            toolbar.setNavigationOnClickListener(onToolbarButtonListener)
        }
    }

    //region Listeners
    private inner class KeyListener : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                presenter.finishMoment()
                // Consuming BACK leaves closing the screen to presenter.finishMoment.
                return true
            }
            return false
        }
    }

    /**
     * The getter builds a new listener on every access.
     */
    private val onPlayPauseListener: View.OnClickListener
        get() = View.OnClickListener {
            presenter.playPause()
        }

    private val onToolbarButtonListener: View.OnClickListener
        get() = View.OnClickListener {
            presenter.finishMoment()
        }

    private val onSeekBarListener: SeekBar.OnSeekBarChangeListener
        get() = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    // Each user move nudges the wave forward by (progress + 1) * 0.05, e.g.
                    // progress 9 adds 0.5 to the Lottie progress.
                    val deltaLastPosition = (progress + 1) * 0.05
                    binding.lvPlaybackWave.progress =
                        (binding.lvPlaybackWave.progress + abs(deltaLastPosition).toFloat())
                    if (presenter.isAudioPlaying()) {
                        binding.lvPlaybackWave.playAnimation()
                    }
                    presenter.onSeek(lastPosition)
                }
                // Stored as progress + 1 on every change, whether or not the user made it.
                pendingPosition = (progress + 1)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                presenter.onStartTrackingTouch()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                presenter.onStopTrackingTouch()
                // Seek bar units are scaled by 1000 when tracking stops, e.g. progress 42 becomes
                // 42000; this is the value later passed to presenter.onSeek.
                lastPosition = (seekBar.progress * 1000).toLong()
            }
        }
    //endregion

    // region Constants
    private companion object {
        const val ZERO_VALUE = 0
    }
    // endregion
}
