/*
 * Each collect call re-collects the upstream through a new OpenMoodTrackerFilter, so downstream
 * sees only OpenMoodTrackerScreen actions.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Action stream narrowed to OpenMoodTrackerScreen actions.
internal class OpenMoodTrackerFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(out: FlowCollector<Any?>) {
        flow.collect(OpenMoodTrackerFilter(out = out))
    }
}
