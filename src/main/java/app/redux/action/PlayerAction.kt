/*
 * Gathers the player's actions under one sealed type, so a `when` over PlayerAction can cover
 * every case exhaustively. Actions without arguments are singleton objects, so each dispatch
 * shares one instance. Actions with arguments are data classes, so two dispatches with equal
 * fields compare equal.
 */
package app.redux.action

import app.mixer.MixerOption
import audio2.AudioData
import audio2.AudioProgress
import audio2.PlaybackState

sealed class PlayerAction : Action {
    data class ChangeCurrentTrackAction(val mediaId: Int) : PlayerAction()
    object PauseAction : PlayerAction()
    object PlayAction : PlayerAction()
    object ResumeAction : PlayerAction()
    data class HidePlayerAction(val reset: Boolean) : PlayerAction()
    object ClosePlayerAction : PlayerAction()
    object FinishPlayerAction : PlayerAction()
    data class PrepareSoundOptionsAction(val options: List<MixerOption>) : PlayerAction()
    object RequestSoundOptionsAction : PlayerAction()
    object StopPlayerAction : PlayerAction()
    data class SeekToPositionAction(val position: Int) : PlayerAction()
    object SkipNextAction : PlayerAction()
    object SkipPreviousAction : PlayerAction()
    object ResetMixerAction : PlayerAction()
    data class StartPlayingNewTrackAction(val mediaId: Int) : PlayerAction()
    object ShowPlayerScreenAction : PlayerAction()
    object StopTimerAction : PlayerAction()
    data class TimerTicked(val currentTimeMillis: Long) : PlayerAction()
    data class ToggleMuteMixerAction(val mediaId: Int, val isMuted: Boolean) : PlayerAction()
    /**
     * Wraps the sealed TimerToggle, so enabling and disabling the timer travel as a single action
     * type.
     */
    data class ToggleTimer(val payload: TimerToggle) : PlayerAction()
    data class UpdateDefaultSettings(val timerHours: Int, val timerMinutes: Int) : PlayerAction()
    data class UpdateMixerPlaylist(val playlist: List<AudioData>) : PlayerAction()
    data class UpdateMixerVolumeAction(val mediaId: Int, val volume: Float) : PlayerAction()
    data class UpdatePlayerAudioProgressAction(val audioProgress: AudioProgress) : PlayerAction()
    data class UpdatePlayerStatusAction(val playerStatus: PlaybackState) : PlayerAction()
    data class UpdatePlaylistAction(val playlist: List<AudioData>) : PlayerAction()
    data class UpdatePositionOnPause(val position: Long) : PlayerAction()

    // Timer toggle payload
    sealed class TimerToggle {
        /**
         * Enable pairs a currentTimeMillis reading with a duration split into hours and minutes,
         * and none of the three has a default.
         */
        data class Enable(
            val currentTimeMillis: Long,
            val hours: Int,
            val minutes: Int
        ) : TimerToggle()

        /**
         * The isFromUser flag lets a receiver tell a user-initiated disable from any other.
         */
        data class Disable(
            val isFromUser: Boolean,
        ) : TimerToggle()
    }
}
