/*
 * Clears the middleware's coordinator when a play action arrives and emits no further actions.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import io.reactivex.ObservableSource

class OnEffectHandler constructor(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware
) : (Action) -> ObservableSource<out Action> {
    override fun invoke(action: Action): ObservableSource<out Action> {
        // Only PlaySleepAction passes this cast; any other action throws ClassCastException before
        // the coordinator is touched.
        action as SleepAction.PlaySleepAction
        middleware.coordinator.clear()
        return Observable.empty()
    }
}
