/*
 * Declares the function type for Rx side effects that react to a stream of actions.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

/**
 * State arrives as a getter, so it can be read fresh whenever an action is handled.
 */
typealias SideEffect =
        (Observable<Action>, () -> ApplicationState) -> Observable<out Action>
