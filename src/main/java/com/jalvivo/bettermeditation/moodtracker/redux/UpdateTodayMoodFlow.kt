/*
 * Wraps upstream so each collection yields only UpdateTodayMoodOption actions, which lets
 * updateTodayMoodEffect cast every item it receives.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateTodayMoodFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(UpdateTodayMoodFilter(collector))
    }
}
