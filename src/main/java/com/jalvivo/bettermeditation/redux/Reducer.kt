package com.jalvivo.bettermeditation.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

/**
 * Returns the state after the action; the returned state never is null.
 */
fun interface Reducer : (ApplicationState, Action) -> ApplicationState
