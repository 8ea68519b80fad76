/*
 * Plays the streams of one video in an injected ExoPlayer and ties the player to the fragment
 * lifecycle. onViewCreated attaches the player to the view, gives the presenter this view and
 * starts the use case for the video id from the navigation arguments, sending results to
 * VideosLoadedConsumer. When showVideo is called with a state, it queues that state's streams,
 * seeks to the start window and plays. onStart runs a one-second tick stream into TimerConsumer,
 * onStop stops it and pauses, and onDestroyView releases the player.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.forme.videos.details

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.jalvivo.bettermeditation.breathing.screen.list.TimerConsumer
import com.jalvivo.bettermeditation.databinding.VideoDetailsFragmentBinding
import com.jalvivo.bettermeditation.repository.video.VideoType
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.MimeTypes
import errors.ErrorConsumers
import errors.OnError
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import listeners.CloseClickListener
import video.VideoParams
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VideoDetailsFragment : BaseVideoFragment<VideoDetailsFragmentBinding>(VideoDetailsFragmentBinding::inflate), VideoDetailsView {

    @Inject
    lateinit var presenter: VideoDetailsPresenter
    @Inject
    lateinit var exoPlayer: SimpleExoPlayer
    @Inject
    lateinit var mediaSourceFactory: CacheDataSource.Factory
    @Inject
    lateinit var extractorFactory: ProgressiveMediaSource.Factory
    @Inject
    lateinit var errorHandler: OnError
    private val navArgs by navArgs<VideoDetailsFragmentArgs>()
    /**
     * Holds the window from the last showVideo state; it starts at INITIAL_VALUE, which is 0, the
     * first stream.
     */
    private var startWindow = INITIAL_VALUE
    private var windowIndex = INITIAL_VALUE
    private var isLoaded = false

    private var playerListener: Player.EventListener? = null

    /**
     * Builds one concatenated source with an entry per item in state.videos, kept in list order so
     * window indexes match list positions; with three items and startWindow 2, playback begins at
     * the start of the third item.
     */
    override fun showVideo(state: VideoDetailsState) {
        val concatenating = ConcatenatingMediaSource()
        for (item in state.videos) {
            // The when is an exhaustive expression over the item type: HLS items use an
            // HlsMediaSource over the cache data source factory, and HD and SD items use the
            // injected progressive factory.
            val mediaSource: MediaSource = when (item.type) {
                VideoType.TYPE_HLS -> {
                    HlsMediaSource.Factory(mediaSourceFactory).createMediaSource(
                        MediaItem.Builder()
                            .setMimeType(MimeTypes.APPLICATION_M3U8)
                            .setUri(Uri.parse(item.url))
                            .build()
                    )
                }
                VideoType.TYPE_HD, VideoType.TYPE_SD -> {
                    extractorFactory.createMediaSource(
                        MediaItem.Builder()
                            .setUri(Uri.parse(item.url))
                            .setMimeType(MimeTypes.APPLICATION_M3U8)
                            .build()
                    )
                }
            }
            concatenating.addMediaSource(mediaSource)
        }

        binding.ivCloseBtn.setOnClickListener(CloseClickListener(this, state))

        exoPlayer.run {
            // The source must be set and prepared before the seek, and seekTo(window, 0) starts at
            // position zero of that window.
            setMediaSource(concatenating)
            prepare()
            playWhenReady = true
            seekTo(state.startWindow, 0)
        }

        binding.playerView.showController()
        startWindow = state.startWindow

        // The listener is kept so onDestroyView can remove it from the player before releasing it.
        playerListener = VideoPlayerListener(this, state.videos).also {
            exoPlayer.addListener(it)
        }
    }

    /**
     * Pauses and detaches the listener before the player is released, and after release the
     * injected player cannot be prepared again.
     */
    override fun onDestroyView() {
        exoPlayer.playWhenReady = false
        playerListener?.let { exoPlayer.removeListener(it) }
        presenter.dispose()
        exoPlayer.release()
        super.onDestroyView()
    }

    override fun onStart() {
        // Clearing first keeps a repeated onStart from stacking a second timer, and dropped
        // backpressure discards ticks the main thread has not handled yet.
        disposables.clear()
        Flowable.interval(1L, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TimerConsumer(this))
            .addTo(disposables)
        super.onStart()
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
        // Pauses playback while the screen is not visible.
        exoPlayer.playWhenReady = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The buffering spinner appears only while playback is requested.
        binding.playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
        binding.playerView.player = exoPlayer
        binding.playerView.setControllerVisibilityListener(ControllerVisibilityListener(binding))
        presenter.view = this
        // Load the videos for the id passed in the navigation arguments
        val videoId = navArgs.videoId
        val getVideoUseCase = presenter.getVideoUseCase
        // The params must be set before buildUseCase, and the subscription is stored on the
        // presenter, whose dispose is called in onDestroyView; errors go to
        // ErrorConsumers.DEFAULT.
        getVideoUseCase.params = VideoParams(videoId)
        presenter.disposable = presenter.getVideoUseCase.buildUseCase()
            .subscribe(VideosLoadedConsumer(presenter, videoId), ErrorConsumers.DEFAULT)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
