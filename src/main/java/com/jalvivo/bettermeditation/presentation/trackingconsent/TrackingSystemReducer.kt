/*
 * Reducer that appends each initialized tracking system to the analytics init state's list; every
 * other AnalyticsAction returns the state as is.
 */
package com.jalvivo.bettermeditation.presentation.trackingconsent

import com.jalvivo.bettermeditation.redux.core.state.TrackingAnalyticsInitState
import app.redux.action.AnalyticsAction

object TrackingSystemReducer : (TrackingAnalyticsInitState, AnalyticsAction) -> TrackingAnalyticsInitState {
    fun reduce(state: TrackingAnalyticsInitState, action: AnalyticsAction) = when (action) {
        is AnalyticsAction.AnalyticsSystemInitialized -> {
            val trackingSystem = action.trackingSystem
            // Builds a new collection with plus instead of mutating state.list; copy then swaps it
            // in.
            val newTrackingSystems = state.list + trackingSystem
            state.copy(list = newTrackingSystems)
        }
        else -> state
    }

    override fun invoke(state: TrackingAnalyticsInitState, action: AnalyticsAction): TrackingAnalyticsInitState =
        reduce(state, action)
}
