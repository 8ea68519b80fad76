/*
 * Wraps an ExoPlayer behind the AudioPlayer interface and adds audio focus handling, volume fades
 * and source loading. load records the current source and, except for background audio, first
 * waits for a media description. It then builds a progressive or HLS media source, prepares it and
 * seeks to the start position. play requests focus and lets updateFocusState turn the focus value
 * into playWhenReady, and later system focus changes go through the same method. A listener
 * registered in init pushes state changes onto stateSubject, and the state property maps the same
 * inputs on demand.
 */
package com.jalvivo.bettermeditation.presentation.media.exo

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat

import breathing.AudioPlayer
import breathing.PlayerState

import audio2.AudioData

import com.jalvivo.bettermeditation.appcore.presentation.view.AnimatorFlowableSource
import com.jalvivo.bettermeditation.appcore.presentation.view.InterpolatorHolder
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapper
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapperImpl

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableCreate
import io.reactivex.subjects.PublishSubject

import logging.AppLogger

class ExoPlayerWrapper(
    val exoPlayer: ExoPlayer,
    val audioFocusManager: AudioFocusManager,
    val dataSourceFactory: DataSource.Factory,
    stateMapper: DefaultStateMapper,
    audioSourceMapper: AudioSourceMapperImpl,
    val rxAnimator: InterpolatorHolder
) : AudioPlayer, AudioManager.OnAudioFocusChangeListener {

    /**
     * The constructor takes concrete mapper classes, but these fields expose only their
     * interfaces.
     */
    val stateMapper: StateMapper = stateMapper
    val audioSourceMapper: AudioSourceMapper = audioSourceMapper

    /**
     * Holds the source last passed to load. It is null until then, and while it is null the
     * listener drops state events.
     */
    var currentSource: AudioData? = null

    /**
     * Each load disposes this subscription, so a slow earlier description lookup cannot call
     * loadSource after a newer load.
     */
    private var descriptionObserver: ConsumerSingleObserver<MediaDescriptionCompat>? = null

    /**
     * Holds the last known focus value. It starts as AUDIOFOCUS_LOSS and is written by play, pause
     * and the focus methods.
     */
    var focusState = AudioManager.AUDIOFOCUS_LOSS
    /**
     * A PublishSubject delivers only the states emitted after a subscriber subscribes, with no
     * replay.
     */
    val stateSubject = PublishSubject.create<PlayerState>()

    /**
     * Set by setAudible. While it is true, fade completes at once and leaves the volume alone.
     */
    var muted = false

    init {
        AppLogger.d("init $exoPlayer")
        // The listener is registered once per wrapper and sends events back to this instance.
        exoPlayer.addListener(PlayerEventListener(this))
    }

    override fun play() {
        AppLogger.d("playAudio ${exoPlayer.currentPosition}")
        // The attributes and the request are rebuilt on every play and stored, so pause and focus
        // loss abandon the same request.
        audioFocusManager.audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioFocusManager.audioAttributes!!)
            .setAcceptsDelayedFocusGain(false)
            .setOnAudioFocusChangeListener(this)
            .build()
        audioFocusManager.focusRequest = focusRequest
        // With delayed gain disabled, the result is granted or failed. Granted maps to
        // AUDIOFOCUS_GAIN, which makes updateFocusState set playWhenReady to true.
        focusState = if (audioFocusManager.audioManager.requestAudioFocus(focusRequest) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            AudioManager.AUDIOFOCUS_LOSS
        } else {
            AudioManager.AUDIOFOCUS_GAIN
        }
        // A refused request ends up in the AUDIOFOCUS_LOSS branch, which calls playWhenReady = false and tries
        // to abandon the request.
        updateFocusState()
    }

    /**
     * Recomputed on each read from the player's live state, its position and currentSource.
     */
    override val state: PlayerState
        get() = stateMapper.createState(exoPlayer.playbackState, exoPlayer.playWhenReady, currentSource, exoPlayer.currentPosition)

    /**
     * Ramps the volume from its current level to 1 over 1500 ms, while fadeOut goes to 0 over 600
     * ms.
     */
    override fun fadeIn(): Completable {
        return fade(exoPlayer.volume, 1500, 1f)
    }

    override fun fadeOut(): Completable {
        return fade(exoPlayer.volume, 600, 0f)
    }

    override fun pause() {
        AppLogger.d("pauseAudio")
        exoPlayer.playWhenReady = false

        // If no request is stored, the REQUEST_FAILED fallback leaves focusState unchanged. It
        // becomes AUDIOFOCUS_LOSS only when the abandon is granted.
        val abandonResult = audioFocusManager.focusRequest?.let {
            audioFocusManager.audioManager.abandonAudioFocusRequest(it)
        } ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
        focusState = if (abandonResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            AudioManager.AUDIOFOCUS_LOSS
        } else {
            focusState
        }
    }

    override fun load(audioSourceData: AudioData, startPosition: Long) {
        AppLogger.d("prepare $audioSourceData")
        currentSource = audioSourceData
        descriptionObserver?.dispose()
        descriptionObserver = null
        // Background audio loads at once with no description. Other sources load only after the
        // mapper's Single succeeds, and on error the failure is just logged and nothing is
        // prepared.
        if (audioSourceData is AudioData.BackgroundAudioData) {
            loadSource(audioSourceData, startPosition, null)
        } else {
            audioSourceMapper.toMediaDescriptionSingle(audioSourceData)
                .subscribe(
                    ConsumerSingleObserver(
                        SuccessConsumer<MediaDescriptionCompat> {
                            AppLogger.d("Received media description!")
                            loadSource(audioSourceData, startPosition, it)
                        },
                        ErrorConsumer { t -> AppLogger.e(t, "Could not prepare playback") }
                    ).also { descriptionObserver = it }
                )
        }
    }

    /**
     * Jumps the volume straight to 0 or 1 with no fade and records the muted flag for fade.
     */
    override fun setAudible(audible: Boolean) {
        muted = !audible
        val value = if (audible) 1f else 0f
        exoPlayer.volume = value
    }

    /**
     * Sets repeat-one so each loaded item loops. The media itself is prepared in loadSource.
     */
    override fun prepare() {
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
    }

    fun fade(from: Float, duration: Long, to: Float): Completable {
        // Skips the animation while muted, because it would keep passing nonzero values to
        // exoPlayer.volume.
        if (muted) {
            return Completable.complete()
        }
        // LATEST backpressure keeps only the newest interpolated value if the volume writes fall
        // behind.
        val animation = FlowableCreate(
            AnimatorFlowableSource(from, to, rxAnimator, duration),
            BackpressureStrategy.LATEST
        )
        // Each emitted value becomes the player volume, and ignoreElements completes when the
        // animation source completes. Nothing runs until someone subscribes; fadeOut from 0.8, for
        // example, writes falling values down to 0 over 600 ms.
        return animation.doOnNext(Function1Adapter { exoPlayer.volume = it as Float }).ignoreElements()
    }

    /**
     * AUDIOFOCUS_LOSS_TRANSIENT only pauses and keeps the request, so a later AUDIOFOCUS_GAIN
     * resumes playback.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        AppLogger.d("onAudioFocusChange $focusChange")
        focusState = focusChange
        updateFocusState()
    }

    /**
     * Values with no branch here, such as AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, leave playWhenReady
     * unchanged.
     */
    fun updateFocusState() {
        when (focusState) {
            AudioManager.AUDIOFOCUS_GAIN -> exoPlayer.playWhenReady = true
            // A permanent loss stops playback and abandons the request, following the same steps
            // as pause.
            AudioManager.AUDIOFOCUS_LOSS -> {
                exoPlayer.playWhenReady = false
                val abandonResult = audioFocusManager.focusRequest?.let {
                    audioFocusManager.audioManager.abandonAudioFocusRequest(it)
                } ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
                focusState = if (abandonResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    AudioManager.AUDIOFOCUS_LOSS
                } else {
                    focusState
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> exoPlayer.playWhenReady = false
        }
    }

    fun loadSource(audioSourceData: AudioData, startPosition: Long, description: MediaDescriptionCompat?) {
        // The tag carries the media description, which is null for background audio.
        val audioItem = MediaItem.Builder()
            .setUri(Uri.parse(audioSourceData.audioSrc))
            .setMimeType("audio")
            .setTag(description)
            .build()

        // Background audio is played as a progressive file, other sources as HLS streams
        val mediaSource = if (audioSourceData is AudioData.BackgroundAudioData) {
            val drmSessionManagerProvider: DrmSessionManagerProvider = DefaultDrmSessionManagerProvider()
            ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                .setDrmSessionManagerProvider(drmSessionManagerProvider)
                .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(audioItem)
        } else {
            HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(audioItem)
        }

        // The seek comes after prepare so it applies to the new source. Playback itself starts
        // only once playWhenReady is true.
        exoPlayer.prepare(mediaSource)
        exoPlayer.seekTo(startPosition)
    }
}
