/*
 * Immutable snapshot of player state; the defaults are the idle load state, ended playback, fresh
 * progress and no mixer items.
 */
package com.jalvivo.bettermeditation.redux.core.state

import audio2.AudioProgress
import audio2.PlaybackState
import ui.sound.SoundMixerItem

data class SoundState constructor(
    val latestEvent: PlayerLoadState = PlayerLoadState.Idle,
    val audioProgress: AudioProgress = AudioProgress(),
    val playerStatus: PlaybackState = PlaybackState.Ended,
    val soundList: List<SoundMixerItem> = emptyList()
)
