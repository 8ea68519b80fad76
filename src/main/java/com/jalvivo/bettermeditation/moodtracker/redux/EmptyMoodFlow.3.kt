/*
 * Narrows an action flow to EmptyMood actions by collecting the upstream through EmptyMoodFilter.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyMoodFlow(private val upstream: Flow<Action>) : Flow<Action> {
    override suspend fun collect(collector: FlowCollector<Action>) {
        // Each collector gets its own filter wrapping it.
        upstream.collect(EmptyMoodFilter(collector))
    }
}
