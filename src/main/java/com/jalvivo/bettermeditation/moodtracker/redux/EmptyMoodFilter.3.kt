/*
 * Passes only MoodActions.EmptyMood actions on to the wrapped collector.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector

class EmptyMoodFilter(private val collector: FlowCollector<Action>) : FlowCollector<Action> {
    /**
     * Other actions are dropped, and the final let {} makes both paths return Unit.
     */
    override suspend fun emit(value: Action) =
        (value as? MoodActions.EmptyMood)?.let { collector.emit(it) }.let {}
}
