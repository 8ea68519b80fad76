/*
 * Defines the closed set of actions for playback state. Singleton objects stand for signals that
 * carry no data, and data classes carry tracks, a start position, a player state, progress or a
 * seek value. Because the class is sealed, a when over it can be exhaustive without an else
 * branch.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import audio2.AudioData
import audio2.AudioProgress
import breathing.PlayerState

/**
 * Actions that drive the playback state.
 */
sealed class PlaybackAction {

    object PlayAction : PlaybackAction()

    object BufferingAction : PlaybackAction()

    object StopAction : PlaybackAction()

    object PauseAction : PlaybackAction()

    object ResumeAction : PlaybackAction()

    data class LaunchPlaylistAction(
        val trackItems: List<AudioData>,
        val startPosition: Int
    ) : PlaybackAction()

    data class AutoStartPlaylistIfNeededAction(val trackItems: List<AudioData>) :
        PlaybackAction()

    data class PlayerStateChangedAction(val newPlayerState: PlayerState) : PlaybackAction()

    object EndedAction : PlaybackAction()

    data class UpdateProgressAction(val audioProgress: AudioProgress) : PlaybackAction()

    data class SeekToNewTrackPositionAction(val newProgress: Int) : PlaybackAction()

    data class SelectLockedTrackAction(val selectedLockedTrack: AudioData) : PlaybackAction()
}
