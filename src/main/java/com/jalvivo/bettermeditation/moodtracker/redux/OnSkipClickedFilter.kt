/*
 * Wraps a collector and passes on only OnSkipClicked actions; every other value is dropped without
 * emitting.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions.OnSkipClicked
import kotlinx.coroutines.flow.FlowCollector

class OnSkipClickedFilter(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is OnSkipClicked) collector.emit(value)
    }
}
