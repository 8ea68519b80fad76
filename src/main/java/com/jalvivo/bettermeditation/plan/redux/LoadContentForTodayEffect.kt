/*
 * Turns each LoadTodayDataForTodayAction in the action stream into the actions produced by
 * LoadContentForTodayMapper, which receives the middleware and the state supplier.
 * ObserveFlowTopicEffect emits such requests when the flow topic changes.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class LoadContentForTodayEffect(
    private val todayMiddleware: TodayMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction> {

    /**
     * A single mapper instance is built per invocation and serves every request in the stream.
     */
    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<AppAction> {
        // switchMap drops an unfinished load when a newer request arrives.
        return actions.ofType(
            AppAction.LoadTodayDataForTodayAction::class.java
        )
            .switchMap(LoadContentForTodayMapper(todayMiddleware, state))
    }
}
