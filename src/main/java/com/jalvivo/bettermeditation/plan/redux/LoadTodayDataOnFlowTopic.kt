/*
 * Converts a flow-topic update into one LoadTodayDataForTodayAction; ObserveFlowTopicEffect uses
 * it as its switchMap step, and LoadContentForTodayEffect then handles the emitted request.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import app.redux.action.FlowTopicAction
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object LoadTodayDataOnFlowTopic : (FlowTopicAction.UpdateFlowTopic) -> ObservableSource<out AppAction.LoadTodayDataForTodayAction> {
    override fun invoke(it: FlowTopicAction.UpdateFlowTopic): ObservableSource<out AppAction.LoadTodayDataForTodayAction> =
        Observable.just(AppAction.LoadTodayDataForTodayAction)
}
