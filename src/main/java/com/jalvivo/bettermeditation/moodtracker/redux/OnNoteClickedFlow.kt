/*
 * Narrows an action flow to OnNoteClicked actions by collecting the upstream through
 * OnNoteClickedFilter.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnNoteClickedFlow(private val upstream: Flow<Action>) : Flow<Action> {
    override suspend fun collect(collector: FlowCollector<Action>) {
        upstream.collect(OnNoteClickedFilter(collector))
    }
}
