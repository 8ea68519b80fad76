/*
 * Shows a slide-in playback bar with collapsed and expanded controls that follows the stream of
 * SoundViewModel snapshots from PlaybackViewModel. On construction it collects the view model's
 * state while the host activity is started and gives each control its own listener or consumer.
 * Each snapshot passes through PlaybackStateCollector, which slides the bar and toggles widgets
 * per playback state, then fills cover, texts, seek bar and track buttons, and last hides timing
 * widgets when the duration is negative. A real change of visibility notifies an optional
 * listener, and going GONE also dispatches ShowPlayerScreenAction to the view model's state
 * machine.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import audio2.PlaybackState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.hideView
import com.jalvivo.bettermeditation.appcore.utils.view.showView
import com.jalvivo.bettermeditation.appcore.utils.view.slideDown
import com.jalvivo.bettermeditation.appcore.utils.view.slideUp
import com.jalvivo.bettermeditation.appcore.utils.view.throttleViewClicks
import com.jalvivo.bettermeditation.presentation.media.service.DispatchingConsumer
import app.ui.binding.PlaybackBinding
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.ceil
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.redux.action.PlayerAction
import sound.SoundViewModel
import viewmodel.ViewModelFactory

class ExpandablePlaybackView(
    context: Context, attrs: AttributeSet?
) : ExpandablePlaybackBaseView(context, attrs, 0) {

    /**
     * Inflates the layout with this view as its parent, so every widget the collector touches
     * lives under this view.
     */
    val binding = PlaybackBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Lazy delegate scoped to the activity: the view model is created through viewModelProvider on
     * first access and shared with anything else asking the same activity.
     */
    val viewModel: PlaybackViewModel by activity.viewModels { ViewModelFactory(viewModelProvider) }

    /**
     * Optional callback that receives the new visibility value; null means nobody is told.
     */
    private var visibilityChangeListener: ((Int) -> Unit)? = null

    @Inject
    lateinit var activity: FragmentActivity

    @Inject
    lateinit var viewModelProvider: Provider<PlaybackViewModel>

    /**
     * Order here matters only so far as every control is wired before the first snapshot can
     * arrive on the next started state.
     */
    init {
        // launchWhenStarted suspends collection while the activity is below STARTED, so the view
        // is not updated in the background.
        activity.lifecycleScope.launchWhenStarted {
            viewModel.state.collect(PlaybackStateCollector(this@ExpandablePlaybackView))
        }
        binding.btnPlay.setOnClickListener(PlaybackClickListener(this, 0))
        binding.btnPlayExpanded.setOnClickListener(ProfileClickListener(this, 0))
        binding.btnPreviousTrack.setOnClickListener(PlaybackMenuClickListener(this, 0))
        binding.btnPreviousTrackExpanded.setOnClickListener(ProfileStatusClickListener(this, 0))
        binding.btnNextTrack.setOnClickListener(PreferenceClickListener(this, 0))
        binding.btnNextTrackExpanded.setOnClickListener(ProfileSettingsClickListener(this, 0))
        // Both timer buttons go through throttleViewClicks with the same 1000 argument rather than
        // a plain click listener.
        binding.btnTimer.throttleViewClicks(1000, DispatchingConsumer(this, 1))
        binding.btnTimerExpanded.throttleViewClicks(1000, PlaybackEventConsumer(this))
        // The seek bar listener is given the binding as well as the view.
        binding.sbProgress.setOnSeekBarChangeListener(SeekBarTouchListener(this, binding))
    }

    fun setVisibilityChangeListener(listener: ((Int) -> Unit)?) {
        visibilityChangeListener = listener
    }

    /**
     * Returns early on an unchanged value, so repeated calls neither re-notify the listener nor
     * dispatch the action twice.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == getVisibility()) {
            return
        }

        super.setVisibility(visibility)

        // The listener runs after super.setVisibility, so it sees the view already in its new
        // state.
        visibilityChangeListener?.invoke(visibility)
        // the player view is no longer visible
        if (visibility == GONE) {
            viewModel.stateMachine.dispatch(PlayerAction.ShowPlayerScreenAction)
        }
    }

    private class PlaybackStateCollector(
        private val view: ExpandablePlaybackView
    ) : FlowCollector<SoundViewModel> {

        /**
         * The steps run in a fixed order and later ones override earlier ones: the state branch
         * may show the timing widgets, but the duration check near the end hides them again when
         * duration is negative.
         */
        override suspend fun emit(value: SoundViewModel) {
            val state = value.playerStatus
            val uiBinding = view.binding
            val duration = value.durationMillis
            val canShowPlayer = value.canShowPlayer

            // Buffering, Ready and Stopped slide the bar up only when canShowPlayer is true and
            // down otherwise; Ended always slides down; Idle and Error do not move it.
            when (state) {
                is PlaybackState.Buffering -> {
                    if (canShowPlayer) {
                        view.slideUp()
                    } else {
                        view.slideDown()
                    }

                    uiBinding.tvElapsedTime.hideView()
                    uiBinding.tvDuration.showView()
                    uiBinding.tvTotalTime.showView()
                    uiBinding.sbProgress.showView()
                    // With duration 0 or more the loading text is shown; a negative duration hides
                    // it.
                    if (duration >= 0) {
                        uiBinding.tvLoading.showView()
                    } else {
                        uiBinding.tvLoading.hideView()
                    }

                    // Only Buffering chooses the play button icon from playWhenReady; Ready always
                    // sets the play icon and Stopped always sets the pause icon.
                    val playWhenReady = state.playWhenReady
                    if (playWhenReady) {
                        uiBinding.btnPlay.setImageResource(R.drawable.ic_playback_pause)
                        uiBinding.btnPlayExpanded.setImageResource(R.drawable.ic_playback_pause)

                    } else {
                        uiBinding.btnPlay.setImageResource(R.drawable.ic_playback_play)
                        uiBinding.btnPlayExpanded.setImageResource(R.drawable.ic_playback_play)
                    }
                }

                // This default text lasts only until tvElapsedTime is set from value.elapsedTime
                // further down in the same emit.
                PlaybackState.Idle -> {
                    uiBinding.tvElapsedTime.text =
                        view.resources.getString(R.string.player_default_timing)
                    uiBinding.tvElapsedTime.showView()
                    uiBinding.tvLoading.hideView()
                }

                PlaybackState.Ended -> {
                    view.slideDown()
                }

                PlaybackState.Ready -> {
                    if (canShowPlayer) {
                        view.slideUp()
                    } else {
                        view.slideDown()
                    }

                    uiBinding.tvLoading.hideView()
                    uiBinding.tvElapsedTime.showView()
                    uiBinding.tvDuration.showView()
                    uiBinding.tvTotalTime.showView()
                    uiBinding.sbProgress.showView()
                    uiBinding.btnPlay.setImageResource(R.drawable.ic_playback_play)
                    uiBinding.btnPlayExpanded.setImageResource(R.drawable.ic_playback_play)
                }

                PlaybackState.Stopped -> {
                    if (canShowPlayer) {
                        view.slideUp()
                    } else {
                        view.slideDown()
                    }

                    uiBinding.tvLoading.hideView()
                    uiBinding.tvElapsedTime.showView()
                    uiBinding.tvDuration.showView()
                    uiBinding.tvTotalTime.showView()
                    uiBinding.sbProgress.showView()
                    uiBinding.btnPlay.setImageResource(R.drawable.ic_playback_pause)
                    uiBinding.btnPlayExpanded.setImageResource(R.drawable.ic_playback_pause)
                }

                is PlaybackState.Error -> {
                    // Error only logs; the rest of this method still updates cover, texts and
                    // buttons.
                    AppLogger.e(null, "failed to init player UI")
                }
            }

            // Crops to center, then to a circle, and asks Glide for a square of the image_size
            // dimension on both sides.
            val requestOptions = RequestOptions()
                .transform(CenterCrop(), CircleCrop())
                .override(view.resources.getDimensionPixelSize(R.dimen.image_size))

            // An empty URL loads the placeholder drawable instead, so the cover is always replaced
            // on each emit.
            val requestBuilder = if (value.imageUrl.isEmpty()) {
                Glide.with(view.context).load(R.drawable.ic_mixer_placeholder)
            } else {
                Glide.with(view.context).load(value.imageUrl)
            }

            requestBuilder
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(uiBinding.ivTrackCover)

            uiBinding.tvMeditationTitle.text = value.title
            uiBinding.tvNameExpanded.text = value.title
            uiBinding.tvTotalTime.text = value.remainingTime

            // A non-null author is shown in tvDuration; otherwise the duration is rounded up to
            // whole minutes, e.g. 90_000 ms gives 1.5, ceil 2, so the string gets 2.
            value.author?.let { uiBinding.tvDuration.text = it }
                ?: run {
                    uiBinding.tvDuration.text = view.context.getString(
                        R.string.moments_item_duration_min,
                        ceil(duration.toFloat() / (1_000 * 60)).roundToLong()
                    )
                }

            // Progress is left alone while the bar is selected, so incoming snapshots do not pull
            // the thumb away during that time.
            with(uiBinding.sbProgress) {
                if (!isSelected) {
                    progress = value.currentProgress
                    secondaryProgress = value.bufferProgress
                }
            }
            uiBinding.tvElapsedTime.text = value.elapsedTime
            // All four previous and next buttons use the same rule: a negative duration swaps in
            // the transparent icon and disables the button, otherwise the normal icon and enabled.
            with(uiBinding.btnPreviousTrackExpanded) {
                if (duration < 0) {
                    setImageResource(R.drawable.ic_playback_previous_track_transparent)
                    isEnabled = false
                } else {
                    setImageResource(R.drawable.ic_playback_previous_track)
                    isEnabled = true
                }
            }
            with(uiBinding.btnNextTrackExpanded) {
                if (duration < 0) {
                    setImageResource(R.drawable.ic_playback_next_track_transparent)
                    isEnabled = false
                } else {
                    setImageResource(R.drawable.ic_playback_next_track)
                    isEnabled = true
                }
            }
            with(uiBinding.btnPreviousTrack) {
                if (duration < 0) {
                    setImageResource(R.drawable.ic_playback_previous_track_transparent)
                    isEnabled = false
                } else {
                    setImageResource(R.drawable.ic_playback_previous_track)
                    isEnabled = true
                }
            }
            with(uiBinding.btnNextTrack) {
                if (duration < 0) {
                    setImageResource(R.drawable.ic_playback_next_track_transparent)
                    isEnabled = false
                } else {
                    setImageResource(R.drawable.ic_playback_next_track)
                    isEnabled = true
                }
            }

            // Runs after the state branch, so a negative duration hides these widgets even in
            // Ready or Stopped; tvDuration uses INVISIBLE rather than hideView.
            if (duration < 0) {
                view.binding.tvElapsedTime.hideView()
                view.binding.tvDuration.visibility = View.INVISIBLE
                view.binding.tvTotalTime.hideView()
                view.binding.sbProgress.hideView()
            }
            // The countdown text is written to both the collapsed and expanded labels on every
            // emit, whatever the playback state.
            uiBinding.tvCountdown.text = value.countdownTime
            uiBinding.tvCountdownExpanded.text = value.countdownTime
        }
    }

}
