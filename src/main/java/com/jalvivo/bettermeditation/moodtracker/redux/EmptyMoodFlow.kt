/*
 * A cold flow: each collect re-collects upstream through EmptyMoodFilter, so only MoodReset values
 * reach the collector.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyMoodFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(EmptyMoodFilter(collector))
    }
}
