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

import com.google.android.exoplayer2.m1_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.o_2
import com.google.android.exoplayer2.upstream.a_2

import io.reactivex.BackpressureStrategy
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableCreate
import io.reactivex.internal.operators.flowable.h_2
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.subjects.PublishSubject

import tq.Completable

import uv.AppLogger

import yh.i_2

import yi.v_2

/**
 * Wraps exoPlayer behind AudioPlayer and requests audio focus itself, so focus changes arrive
 * through onAudioFocusChange.
 */
class ExoPlayerWrapper(
    val exoPlayer: q_2,
    val audioFocusManager: AudioFocusManager,
    val dataSourceFactory: a_2.a_3,
    stateMapper: DefaultStateMapper,
    audioSourceMapper: AudioSourceMapperImpl,
    val rxAnimator: InterpolatorHolder
) : AudioPlayer, AudioManager.OnAudioFocusChangeListener {

    val stateMapper: StateMapper = stateMapper
    val audioSourceMapper: AudioSourceMapper = audioSourceMapper

    var currentSource: AudioData? = null

    /**
     * Starts at AUDIOFOCUS_LOSS because no focus is held until play() requests it.
     */
    var focusState = AudioManager.AUDIOFOCUS_LOSS
    /**
     * Receives a state only from PlayerEventListener, and only while currentSource is set.
     */
    val stateSubject = PublishSubject.create<PlayerState>()

    var muted = false

    init {
        AppLogger.d("init $exoPlayer")
        exoPlayer.Z(PlayerEventListener(this))
    }

    override fun play() {
        AppLogger.d("playAudio ${exoPlayer.d()}")
        // The attributes are stored first because the focus request below reads them back from
        // audioFocusManager.
        audioFocusManager.audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        // With delayed gain refused, the request result is only granted or failed, so two branches
        // cover it.
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioFocusManager.audioAttributes!!)
            .setAcceptsDelayedFocusGain(false)
            .setOnAudioFocusChangeListener(this)
            .build()
        // Kept so pause() and updateFocusState() can abandon this same request later.
        audioFocusManager.focusRequest = focusRequest
        focusState = if (audioFocusManager.audioManager.requestAudioFocus(focusRequest) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            AudioManager.AUDIOFOCUS_LOSS
        } else {
            AudioManager.AUDIOFOCUS_GAIN
        }
        // A refused request ends up in the AUDIOFOCUS_LOSS branch, which calls T(false) and tries
        // to abandon the request.
        updateFocusState()
    }

    override fun getState(): PlayerState =
        stateMapper.createState(exoPlayer.u(), exoPlayer.p(), currentSource, exoPlayer.d())

    override fun fadeIn(): Completable {
        return fade(exoPlayer.G(), 1500, 1f)
    }

    override fun fadeOut(): Completable {
        return fade(exoPlayer.G(), 600, 0f)
    }

    override fun pause() {
        AppLogger.d("pauseAudio")
        exoPlayer.T(false)

        // With no stored request the abandon counts as failed, and focusState keeps its value.
        val abandonResult = audioFocusManager.focusRequest?.let {
            audioFocusManager.audioManager.abandonAudioFocusRequest(it)
        } ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
        focusState = if (abandonResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            AudioManager.AUDIOFOCUS_LOSS
        } else {
            focusState
        }
    }

    override fun prepare(audioSourceData: AudioData, startPosition: Long) {
        AppLogger.d("prepare $audioSourceData")
        // Set before loading so player events map to the new source even while its description is
        // still pending.
        currentSource = audioSourceData
        // Background audio loads at once without a description; other sources wait for the mapper.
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
                    )
                )
        }
    }

    override fun setAudible(audible: Boolean) {
        // fade() reads this flag so it can't override a muted player.
        muted = !audible
        val value = if (audible) 1f else 0f
        exoPlayer.j(value)
    }

    override fun prepare() {
        exoPlayer.w(1)
    }

    fun fade(from: Float, duration: Long, to: Float): Completable {
        // Skips the animation while muted, because it would keep passing nonzero values to
        // exoPlayer.j.
        if (muted) {
            return io.reactivex.internal.operators.completable.b_2.a
        }
        // LATEST keeps only the newest value when values arrive faster than they are consumed, so
        // some steps can be dropped.
        val animation = FlowableCreate(
            AnimatorFlowableSource(from, to, rxAnimator, duration),
            BackpressureStrategy.LATEST
        )
        return r_2(h_2(animation, Function1Adapter { exoPlayer.j(it as Float) }))
    }

    override fun onAudioFocusChange(focusChange: Int) {
        AppLogger.d("onAudioFocusChange $focusChange")
        // Stores the raw change code; updateFocusState acts only on GAIN, LOSS and LOSS_TRANSIENT
        // and ignores other codes.
        focusState = focusChange
        updateFocusState()
    }

    fun updateFocusState() {
        when (focusState) {
            AudioManager.AUDIOFOCUS_GAIN -> exoPlayer.T(true)
            // On permanent loss the request is abandoned; a transient loss keeps it, so a later
            // GAIN callback can follow.
            AudioManager.AUDIOFOCUS_LOSS -> {
                exoPlayer.T(false)
                val abandonResult = audioFocusManager.focusRequest?.let {
                    audioFocusManager.audioManager.abandonAudioFocusRequest(it)
                } ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
                focusState = if (abandonResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    AudioManager.AUDIOFOCUS_LOSS
                } else {
                    focusState
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> exoPlayer.T(false)
        }
    }

    fun loadSource(audioSourceData: AudioData, startPosition: Long, description: MediaDescriptionCompat?) {
        val builder = m1_2.b_2()
        builder.b = Uri.parse(audioSourceData.audioSrc)
        builder.c = "audio"
        builder.j = description
        val audioItem = builder.a()

        // Background audio is played as a progressive file, other sources as HLS streams
        val mediaSource = if (audioSourceData is AudioData.BackgroundAudioData) {
            val drmSessionManagerProvider: i_2 = com.google.android.exoplayer2.drm.a_2()
            o_2(
                audioItem,
                dataSourceFactory,
                v_2(ai.h_2()),
                drmSessionManagerProvider.a(audioItem),
                com.google.android.exoplayer2.upstream.e_2(),
                1048576
            )
        } else {
            HlsMediaSource.Factory(dataSourceFactory)
                .c(audioItem)
        }

        // The source is set before startPosition is applied.
        exoPlayer.m0(mediaSource)
        exoPlayer.f(startPosition)
    }
}
