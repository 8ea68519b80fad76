/*
 * Immutable view state for the demo breath screen: the title and description text, plus the
 * actions fired on start, on later, and on a change of the current position.
 */
package com.jalvivo.bettermeditation.breathing.screen.demobreath

import app.redux.action.BreathingAction
import app.props.PropsActionFunction

data class DemoBreathViewState(
    val title: String,
    val description: String,
    val onStartClick: PropsActionFunction<Int>,
    val onLaterClick: BreathingAction,
    val onChangeCurrent: PropsActionFunction<Int>,
)
