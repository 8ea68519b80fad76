/*
 * Declares the app-side contract for reaching the playback service: connecting, waiting for the
 * connection, sending playback commands and observing progress and player state as Flowables.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import audio2.AudioProgress
import audio2.AudioData as MediaContent
import breathing.PlayerState
import io.reactivex.Completable
import io.reactivex.Flowable

interface MediaServiceConnection {
    fun observeProgress(): Flowable<AudioProgress>
    fun observePlaybackStatus(): Flowable<PlayerState>
    fun prepare()
    fun connect()
    fun disconnect()
    fun isConnected(): Boolean
    fun setListener(audioSourceData: MediaContent)
    fun stop()
    fun getSessionState(): PlayerState
    fun waitConnection(): Completable
    fun seekTo(position: Long)
}
