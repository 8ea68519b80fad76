/*
 * Watches the action stream for flow-topic updates and, when Today content is already loaded,
 * emits a request to reload Today data. The chain runs ofType, then FlowTopicUpdatedPredicate
 * against the current state, then LoadTodayDataOnFlowTopic.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.FlowTopicAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal object ObserveFlowTopicEffect : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.LoadTodayDataForTodayAction> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<AppAction.LoadTodayDataForTodayAction> {
        return actions.ofType(FlowTopicAction.UpdateFlowTopic::class.java)
            .filter(FlowTopicUpdatedPredicate(state))
            .switchMap(LoadTodayDataOnFlowTopic)
    }
}
