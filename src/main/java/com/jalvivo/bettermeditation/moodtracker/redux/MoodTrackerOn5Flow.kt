/*
 * Collects the wrapped flow through MoodTrackerOn5Emitter, so collectors receive only its
 * MoodOptionCheck actions.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoodTrackerOn5Flow(private val downstream: Flow<Any>) : Flow<Any> {
  override suspend fun collect(collector: FlowCollector<Any>) {
    downstream.collect(MoodTrackerOn5Emitter(collector))
  }

}
