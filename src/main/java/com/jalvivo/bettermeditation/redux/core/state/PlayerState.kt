/*
 * Immutable player snapshot whose defaults describe an idle player: playback ended, empty track
 * and playlist, hidden, timer finished.
 */
package com.jalvivo.bettermeditation.redux.core.state

import audio2.AudioData
import audio2.AudioProgress
import audio2.DefaultSettings
import audio2.PlaybackState
import audio2.TimerState

/**
 * Every property is a val, so changes need copy.
 */
data class PlayerState(
    val playerStatus: PlaybackState = PlaybackState.Ended,
    val currentTrack: AudioData = AudioData.EmptyAudioData,
    val audioProgress: AudioProgress = AudioProgress(),
    val playlist: List<AudioData> = emptyList(),
    val isVisible: Boolean = false,
    val timerStatus: TimerState = TimerState.Finished,
    val settings: DefaultSettings = DefaultSettings(),
)
