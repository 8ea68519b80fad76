package com.jalvivo.bettermeditation.presentation.media.service

import audio2.AudioData
import io.reactivex.internal.operators.flowable.FlowableRefCount
import io.reactivex.internal.operators.flowable.i_2
import breathing.PlayerState

/**
 * Playback commands with observable queue and status streams; seekTo takes its position as a Long.
 */
interface MediaPlaybackController {

    val playbackQueue: i_2<*>
    val playbackStatus: FlowableRefCount<*>
    val sessionState: PlayerState

    fun setListener(audioData: AudioData)
    fun prepare()
    fun play()
    fun stop()
    fun seekTo(position: Long)
    fun release()
}
