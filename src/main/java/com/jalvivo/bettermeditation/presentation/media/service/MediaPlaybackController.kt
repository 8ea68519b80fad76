/*
 * Declares playback control for audio: streams of queue progress and player state, a snapshot of
 * the current session state, and commands from prepare through release.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import audio2.AudioData
import audio2.AudioProgress
import io.reactivex.Flowable
import breathing.PlayerState

interface MediaPlaybackController {

    val playbackQueue: Flowable<AudioProgress>
    val playbackStatus: Flowable<PlayerState>
    val sessionState: PlayerState

    fun setListener(audioData: AudioData)
    fun prepare()
    fun play()
    fun stop()
    fun seekTo(position: Long)
    fun release()
}
