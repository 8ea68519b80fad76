/*
 * Maps analytics events onto the data-collection state as a pure function. Four event types each
 * select a fixed next state, and the error state carries the event's error. Every other event
 * returns the previous state unchanged.
 */
package com.jalvivo.bettermeditation.presentation.personaldata

import app.redux.action.AnalyticsEvent
import com.jalvivo.bettermeditation.redux.core.state.DataCollectionState

class DataCollectionReducer : (DataCollectionState, AnalyticsEvent) -> DataCollectionState {
    fun reduce(lastState: DataCollectionState, action: AnalyticsEvent): DataCollectionState = when (action) {
        is AnalyticsEvent.AnalyticsCollectionStopped -> DataCollectionState.AnalyticsSourcesLoading
        is AnalyticsEvent.AnalyticsIdsNotSent -> DataCollectionState.AnalyticsSourcesError(action.error)
        is AnalyticsEvent.AnalyticsCollectionStarted -> DataCollectionState.AnalyticsSourcesLoaded
        is AnalyticsEvent.AnalyticsOptIn -> DataCollectionState.Unset
        else -> lastState
    }

    /**
     * Delegating to reduce keeps the reduce method callable by name, as DataCollectionStateReducer
     * does.
     */
    override fun invoke(lastState: DataCollectionState, action: AnalyticsEvent): DataCollectionState =
        reduce(lastState, action)
}
