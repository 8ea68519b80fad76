/*
 * Turns a PlayerState into the timer screen's TimerState according to the player's timer status. A
 * finished timer gives Idle, with the stored hour and minute settings and a start callback. A
 * running timer gives Running, with countdown and end-time text and a stop callback. The callbacks
 * only dispatch ToggleTimer actions, and the resulting state comes back later through the
 * player-state stream.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback.timer

import action.ActionDispatcher
import android.text.format.DateFormat
import app.redux.action.PlayerAction
import app.props.PropsAction
import app.time2.TimeProvider
import app.time2.formatDuration
import com.jalvivo.bettermeditation.redux.core.state.PlayerState
import datetime.DateFormatHelper
import java.util.Locale
import audio2.TimerState as TimerStatus

internal class PlaybackTimerViewStateMapper(
    private val actionDispatcher: ActionDispatcher,
    private val timeProvider: TimeProvider,
    private val dateFormatProvider: DateFormatHelper,
) {

    fun map(playerState: PlayerState): TimerState =
        when (val timerStatus = playerState.timerStatus) {
            TimerStatus.Finished -> TimerState.Idle(
                playerState.settings.timerHours,
                playerState.settings.timerMinutes,
                PropsAction<(Int, Int) -> Unit>(
                    { hour, minute ->
                        val currentTime = timeProvider.getNowMillis()

                        val toggleAction: PlayerAction =
                            PlayerAction.TimerToggle
                                .Enable(currentTime, hour, minute)
                                .let { PlayerAction.ToggleTimer(it) }

                        actionDispatcher.dispatch(toggleAction)
                    }
                )
            )

            is TimerStatus.Running -> TimerState.Running(
                formatDuration(timerStatus.countdownTimeMillis, false),
                Locale.getDefault().let { locale ->
                    if (DateFormat.is24HourFormat(dateFormatProvider.context)) {
                        DateFormatHelper.formatTimestamp(timerStatus.endTimeMillis, "HH:mm", locale)
                    } else {
                        DateFormatHelper.formatTimestamp(timerStatus.endTimeMillis, "hh:mm a", locale)
                    }
                },
                PropsAction<() -> Unit>(
                    {
                        val toggleAction: PlayerAction =
                            PlayerAction.TimerToggle.Disable(true)
                                .let { PlayerAction.ToggleTimer(it) }

                        actionDispatcher.dispatch(toggleAction)
                    }
                )
            )
        }

}
