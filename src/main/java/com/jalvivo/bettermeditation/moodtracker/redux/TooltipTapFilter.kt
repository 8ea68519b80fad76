/*
 * Wraps a collector and passes on only TooltipTap actions; every other value is dropped without
 * emitting.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions.TooltipTap
import kotlinx.coroutines.flow.FlowCollector

class TooltipTapFilter(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is TooltipTap) collector.emit(value)
    }
}
