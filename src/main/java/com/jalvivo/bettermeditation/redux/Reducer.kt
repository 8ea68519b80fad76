package com.jalvivo.bettermeditation.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

/**
 * The previous state may be null; the returned state never is.
 */
internal fun interface Reducer : (ApplicationState?, Action) -> ApplicationState
