/*
 * Wraps a MediaControllerCompat so the app can drive a media session and observe it as Rx streams.
 * Commands go straight to the session's transport controls. A registered ControllerCallback turns
 * session events into player states and progress snapshots, which PlaybackStateMapper maps and
 * which are pushed into PublishSubjects. Events flow only after play() registers the callback, and
 * release() unregisters it.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import audio2.AudioProgress
import audio2.AudioData as MediaContent
import breathing.PlayerState
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import logging.AppLogger

class MediaControllerImpl(
    private val mediaController: MediaControllerCompat,
    private val playbackSessionMapper: PlaybackStateMapper,
    private val audioSourceMapper: AudioSourceMapper
) : MediaPlaybackController {

    /**
     * Registered by play() and removed by release(); until it is registered, no session event
     * reaches the subjects below.
     */
    private val callback = ControllerCallback()

    /**
     * Fed only from onPlaybackStateChanged with a non-null state, so a subscriber sees nothing
     * until the session reports a change; as a PublishSubject it replays nothing to late
     * subscribers.
     */
    private val audioProgressSubject =
        PublishSubject.create<AudioProgress>()

    /**
     * Holds the one-second timer so the cancel hook can stop it; it is overwritten each time the
     * shared stream gets a first subscriber again.
     */
    private var progressSubscriber: Disposable? = null

    /**
     * LATEST keeps only the newest snapshot when a subscriber falls behind, and
     * distinctUntilChanged drops consecutive equal snapshots. Shared last, so all subscribers use one
     * timer, started by the first and stopped when the last one cancels.
     */
    val observeProgressFlowable = audioProgressSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .distinctUntilChanged()
        .doOnSubscribe {
            requestProgressUpdates()
        }
        .doOnCancel {
            progressSubscriber?.dispose()
        }
        .share()

    // Asks the session to publish a progress update every second.
    private fun requestProgressUpdates() {
        // The same command and empty bundle are reused on every tick; no result receiver is
        // passed, so no replies are read.
        val progressCommand = "UPDATE_PROGRESS"
        val bundle = Bundle.EMPTY

        // The interval runs on RxJava's default computation scheduler; an error is logged and ends
        // the timer.
        progressSubscriber = Flowable.interval(1,TimeUnit.SECONDS)
            .subscribe({ mediaController.sendCommand(progressCommand, bundle, null); },
                { AppLogger.d(it); })

    }

    override fun release() {
        mediaController.unregisterCallback(callback)
    }

    /**
     * Read fresh from the controller on each access, combining the current playback state with the
     * current metadata.
     */
    override val sessionState: PlayerState get() {
        val playbackState = mediaController.playbackState
        val metadata = mediaController.metadata
        return playbackSessionMapper.toPlayerState(playbackState, metadata)
    }

    /**
     * Never emits items; it only completes when the session is destroyed, and the connection uses
     * that to drop this controller.
     */
    val sessionDestroyedSubject = PublishSubject.create<Boolean>()

    private val sessionPlaybackSubject: PublishSubject<PlayerState> = PublishSubject.create()

    /**
     * Returns the same stored instance every time, so all callers share one timer.
     */
    override val playbackQueue: Flowable<AudioProgress>
        get() = observeProgressFlowable

    /**
     * Built anew on each access, so the sharing holds only among subscribers of one returned
     * Flowable; LATEST and distinctUntilChanged act as in the progress stream.
     */
    override val playbackStatus: Flowable<PlayerState>
        get() = sessionPlaybackSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .share()

    // Pauses playback.
    override fun prepare() {
        mediaController.transportControls.pause()
    }

    override fun setListener(audioSourceData: MediaContent) {
        val playbackState = mediaController.playbackState
        val metadata = mediaController.metadata

        val sessionPlayerState = playbackSessionMapper.toPlayerState(playbackState, metadata)
        // Compared by equals against states built from the given audio. If the session is paused
        // or ended on this same audio, it resumes with play(); otherwise it loads the audio.
        // Example: being paused on a different audio fails both checks and starts the new one.
        if (sessionPlayerState != PlayerState.ActiveState.PausedState(audioSourceData)
            && sessionPlayerState != PlayerState.EndedState(audioSourceData)
        ) {
            val bundle = audioSourceMapper.toBundle(audioSourceData)
            // The audioSrc becomes the media id, and the mapper's bundle carries the rest of the
            // audio data.
            mediaController.transportControls.playFromMediaId(
                audioSourceData.audioSrc,
                bundle
            )
        } else mediaController.transportControls.play()
    }

    override fun seekTo(position: Long) {
        mediaController.transportControls.seekTo(position)
    }

    // Registers the session callback.
    override fun play() {
        mediaController.registerCallback(callback, Handler())
    }

    override fun stop() {
        mediaController.transportControls.stop()
    }

    private inner class ControllerCallback : MediaControllerCompat.Callback(){
        override fun onSessionReady() {
            // Emits the state read at the moment the session is ready, giving subscribers a first
            // value.
            sessionPlaybackSubject.onNext(playbackSessionMapper.toPlayerState(mediaController.playbackState, mediaController.metadata))
        }

        @SuppressLint("BinaryOperationInTimber")
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // The player state is emitted even for a null state, using the current metadata; the
            // progress snapshot is built only from a non-null state.
            sessionPlaybackSubject.onNext(playbackSessionMapper.toPlayerState(state, mediaController.metadata))
            state?.run { audioProgressSubject.onNext(playbackSessionMapper.toSnapshot(this)) }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        }

        override fun onSessionDestroyed() {
            // The end is signalled by completion, not by a value; after completion the subject
            // ignores any further events.
            sessionDestroyedSubject.onComplete()
        }
    }
}
