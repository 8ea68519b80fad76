/*
 * Connects to the playback service through a MediaBrowserCompat and exposes it as a
 * MediaServiceConnection. When the browser connects, the callback builds a MediaControllerImpl
 * from the session token, registers its session callback and announces true on a subject;
 * suspension or failure announces false. Streams and commands wait for, or go through, that
 * controller, which is dropped when its session is destroyed. Commands are skipped without notice
 * while no controller exists.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import audio2.AudioProgress
import audio2.AudioData as MediaContent
import breathing.PlayerState
import com.jalvivo.bettermeditation.domain.core.interactor.base.NoOpCompletableObserver
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapper
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapperImpl
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import logging.AppLogger

class MediaSessionConnectionLegacyImpl(
    context: Context,
    serviceComponent: ComponentName,
    playbackSessionMapper: PlaybackStateMapperImpl,
    audioSessionMapper: AudioSourceMapperImpl,
) : MediaServiceConnection {

    private val sessionPlaybackMapper: PlaybackStateMapper = playbackSessionMapper

    private val audioSourceMapper: AudioSourceMapper = audioSessionMapper

    /**
     * Null before the first connection and again after the session is destroyed; each command
     * checks it and does nothing while it is null.
     */
    private var mediaPlaybackController: MediaPlaybackController? = null

    /**
     * Set by connect() and cleared by every connection callback and by disconnect(); it keeps
     * connect() from starting a second attempt while one is pending.
     */
    @Volatile
    private var isConnecting: Boolean = false

    private val connectionCallback: BrowserConnectionCallback =
        BrowserConnectionCallback(context)

    private val browser: MediaBrowserCompat =
        MediaBrowserCompat(context, serviceComponent, connectionCallback, null)

    /**
     * Announces connection results; as a PublishSubject it replays nothing, so waitConnection adds
     * the current state itself.
     */
    private val sessionConnectionSubject = PublishSubject.create<Boolean>()

    override fun isConnected(): Boolean = browser.isConnected

    /**
     * Without a controller the state is IdleState with no audio.
     */
    override fun getSessionState(): PlayerState =
        mediaPlaybackController?.sessionState ?: PlayerState.IdleState(null)

    private inner class BrowserConnectionCallback(
        private val context: Context,
    ) : MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() = MediaControllerCompat(
            context,
            browser.sessionToken
        ).run {
            val controller =
                MediaControllerImpl(this, sessionPlaybackMapper, audioSourceMapper)

            // play() registers the controller's session callback; without that call neither status
            // nor progress would emit.
            controller.play()

            // When the session is destroyed the subject completes and the controller reference is
            // cleared.
            controller.sessionDestroyedSubject.share().ignoreElements()
                .doOnComplete { mediaPlaybackController = null }
                .subscribe(NoOpCompletableObserver())

            mediaPlaybackController = controller
            isConnecting = false

            AppLogger.d("onConnected mediaController $mediaPlaybackController")
            // Emitted after the controller is stored, so waiters that resume on true find it set.
            sessionConnectionSubject.onNext(true)
        }

        override fun onConnectionSuspended() {
            AppLogger.d("onConnectionSuspended")
            isConnecting = false
            sessionConnectionSubject.onNext(false)
        }

        override fun onConnectionFailed() {
            AppLogger.d("onConnectionFailed")
            isConnecting = false
            sessionConnectionSubject.onNext(false)
        }
    }

    override fun observeProgress(): Flowable<AudioProgress> =
        waitConnection()
            .andThen(Flowable.defer<AudioProgress> {
                // Deferred so the controller is read at subscription, after the connection. If the
                // session has been destroyed by then, the stream completes empty.
                mediaPlaybackController?.playbackQueue ?: Flowable.empty<AudioProgress>()
            })

    override fun observePlaybackStatus(): Flowable<PlayerState> =
        waitConnection()
            .andThen(Flowable.defer<PlayerState> {
                // Without a controller this emits a single state, which getSessionState makes
                // IdleState(null).
                mediaPlaybackController?.playbackStatus ?: Flowable.just<PlayerState>(getSessionState())
            })

    override fun seekTo(position: Long) {
        mediaPlaybackController?.seekTo(position)
    }

    override fun prepare() {
        mediaPlaybackController?.prepare()
    }

    override fun connect() {
        // Example: a second connect() before onConnected sees isConnecting true and does nothing.
        if (!browser.isConnected && !isConnecting) {
            browser.connect()
            isConnecting = true
        }
    }

    override fun disconnect() {
        browser.disconnect()
        isConnecting = false
    }

    override fun setListener(audioSourceData: MediaContent) {
        mediaPlaybackController?.setListener(audioSourceData)
    }

    /**
     * Completes on the first true, at once when already connected. False values are skipped rather than ending the wait.
     */
    override fun waitConnection(): Completable {
        // isConnected() is read when waitConnection() is called, not when the Completable is
        // subscribed, so a Completable built before connecting waits for the subject even if the
        // connection succeeds first.
        return sessionConnectionSubject.share().startWith(isConnected())
            .filter { isConnected -> isConnected }
            .take(1)
            .ignoreElements()
    }

    override fun stop() {
        mediaPlaybackController?.stop()
    }
}
