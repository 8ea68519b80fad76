/*
 * Screen states: Initial before any player state is mapped, Idle with the preset duration and
 * start handler, Running with display text and stop handler.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback.timer

import app.props.PropsAction

sealed class TimerState {
    object Initial : TimerState()
    data class Idle(
        val selectedHours: Int,
        val selectedMinutes: Int,
        val startClicked: PropsAction<(hours: Int, minutes: Int) -> Unit>
    ) : TimerState()

    data class Running(
        val countdownTime: String,
        val endTime: String,
        val disableClicked: PropsAction<() -> Unit>
    ) : TimerState()
}
