/*
 * Holds an immutable snapshot of the playlist, position, locked-track selection, progress and
 * status, which the reducer copies on each change.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import audio2.AudioData
import audio2.AudioProgress

data class PlaybackState(
    val playlist: List<AudioData> = emptyList(),
    val currentTrackPosition: Int = 0,
    val selectedLockedTrack: AudioData? = null,
    val isPlaying: Boolean = false,
    val progress: AudioProgress = AudioProgress(),
    val playbackStatus: PlaybackStatus = PlaybackStatus.IDLE,
) {
    /**
     * Falls back to a BackgroundAudioData built from a fixed string when the position is not below
     * the playlist size, for example with the default empty playlist.
     */
    val currentTrack: AudioData
        get() = if (playlist.size > currentTrackPosition) {
            playlist[currentTrackPosition]
        } else {
            AudioData.BackgroundAudioData("another")
        }
}
