/*
 * Narrows an action flow to its MoodScoreTapped actions, kept in source order.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoodScoreTapFlow(private val source: Flow<Action>) : Flow<MoodActions.MoodScoreTapped> {
    /**
     * Each collect call collects the source afresh, and other actions are dropped.
     */
    override suspend fun collect(collector: FlowCollector<MoodActions.MoodScoreTapped>) = source.collect { action ->
        if (action is MoodActions.MoodScoreTapped) {
            collector.emit(action)
        }
    }
}
