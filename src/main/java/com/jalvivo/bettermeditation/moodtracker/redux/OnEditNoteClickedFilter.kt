/*
 * Forwards only MoodActions.OnEditNoteClicked actions to the wrapped collector and silently drops
 * the rest.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector

class OnEditNoteClickedFilter(private val collector: FlowCollector<Action>) : FlowCollector<Action> {
    /**
     * let {} discards the nullable result so that emit returns Unit.
     */
    override suspend fun emit(value: Action) =
        (value as? MoodActions.OnEditNoteClicked)?.let { collector.emit(it) }.let {}
}
