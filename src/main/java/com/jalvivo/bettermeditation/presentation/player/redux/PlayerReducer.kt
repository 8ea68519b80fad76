/*
 * Computes the next player state from each player action, as a pure function whose invoke
 * delegates to reduce. Most actions copy one or two fields from their payload. Pause returns a
 * fresh default state, seeking turns a percentage into milliseconds of the current track, and the
 * timer branches build or refresh a countdown from a clock time the caller supplies. Unhandled
 * actions return the given state unchanged.
 */
package com.jalvivo.bettermeditation.presentation.player.redux

import app.redux.action.PlayerAction
import app.redux.action.PlayerAction.TimerToggle
import audio2.AudioProgress
import audio2.DefaultSettings
import audio2.PlaybackState
import audio2.TimerState
import com.jalvivo.bettermeditation.redux.core.state.PlayerState
import rounding.DurationRounder
import java.util.concurrent.TimeUnit

class PlayerReducer : (PlayerState, PlayerAction) -> PlayerState {
    fun reduce(
        state: PlayerState,
        action: PlayerAction
    ): PlayerState {
        return when (action) {
            is PlayerAction.UpdateDefaultSettings -> state.copy(settings = DefaultSettings(action.timerHours, action.timerMinutes))
            is PlayerAction.UpdatePlayerAudioProgressAction -> state.copy(audioProgress = action.audioProgress)
            is PlayerAction.UpdatePlayerStatusAction -> state.copy(playerStatus = action.playerStatus)
            is PlayerAction.UpdatePlaylistAction -> state.copy(playlist = action.playlist)
            is PlayerAction.UpdateMixerPlaylist -> state.copy(playlist = action.playlist)
            is PlayerAction.ChangeCurrentTrackAction -> state.copy(currentTrack = state.playlist.first { it.mediaId == action.mediaId })
            is PlayerAction.SeekToPositionAction -> {
                // action.position is a percentage of the current track. For example, 25 on a
                // 240000 ms track gives 0.25 * 240000 = 60000 ms before DurationRounder.round.
                val newPositionMillis = DurationRounder.round(action.position / 100f * state.currentTrack.durationMillis).toLong()
                // The buffered position is carried over unchanged, so only the playhead moves.
                val bufferedPosition = state.audioProgress.bufferedPosition
                state.copy(audioProgress = AudioProgress(newPositionMillis, bufferedPosition))
            }
            is PlayerAction.SkipNextAction -> state.copy(isVisible = true)
            is PlayerAction.HidePlayerAction -> state.copy(playerStatus = if (action.reset) PlaybackState.Ended else state.playerStatus, isVisible = false)
            is PlayerAction.PauseAction -> PlayerState()
            is PlayerAction.ToggleTimer -> {
                // Enable converts hours and minutes to milliseconds and sets the end time one
                // second past currentTimeMillis plus that duration. For example, 0 h 10 min at
                // 1000 ms gives a duration of 600000 and an end of 602000.
                val timerStatus = when (val payload = action.payload) {
                    is TimerToggle.Enable ->
                        TimeUnit.HOURS.toMillis(payload.hours.toLong())
                            .plus(TimeUnit.MINUTES.toMillis(payload.minutes.toLong()))
                            .let { durationMillis ->
                                TimerState.Running(
                                    endTimeMillis = payload.currentTimeMillis + durationMillis + TimeUnit.SECONDS.toMillis(1),
                                    countdownTimeMillis = durationMillis,
                                    durationMillis = durationMillis
                                )
                            }
                    is TimerToggle.Disable -> TimerState.Finished
                }
                // Enabling also stores the chosen hours and minutes as the new defaults, while
                // disabling keeps the existing settings.
                val settings = when (val payload = action.payload) {
                    is TimerToggle.Enable -> DefaultSettings(payload.hours, payload.minutes)
                    is TimerToggle.Disable -> state.settings
                }
                state.copy(timerStatus = timerStatus, settings = settings)
            }
            is PlayerAction.TimerTicked -> {
                // Each tick recomputes the countdown as endTimeMillis minus the tick's time and
                // keeps the end and duration. For example, with an end of 602000 and a tick at
                // 302000, 300000 ms remain.
                when (val timerStatus = state.timerStatus) {
                    is TimerState.Running -> state.copy(
                        timerStatus = TimerState.Running(
                            timerStatus.endTimeMillis,
                            timerStatus.endTimeMillis - action.currentTimeMillis,
                            timerStatus.durationMillis
                        )
                    )
                    // A finished timer ignores ticks and returns the same state.
                    TimerState.Finished -> state
                }
            }
            else -> state
        }
    }

    override fun invoke(state: PlayerState, action: PlayerAction): PlayerState = reduce(state, action)
}
