/*
 * Forwards only MoodActions.OnNoteClicked actions to the wrapped collector.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector

class OnNoteClickedFilter(private val collector: FlowCollector<Action>) : FlowCollector<Action> {
    /**
     * also forwards the original value, and let {} returns Unit for both paths.
     */
    override suspend fun emit(value: Action) =
        (value as? MoodActions.OnNoteClicked)
            ?.also { collector.emit(value) }
            .let {}
}
