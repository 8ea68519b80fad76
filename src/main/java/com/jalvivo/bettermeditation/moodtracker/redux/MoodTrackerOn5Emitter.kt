/*
 * Forwards only MoodOptionCheck values to the wrapped collector and drops every other value,
 * acting as a type filter.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions as MoodTrackerAction
import kotlinx.coroutines.flow.FlowCollector

class MoodTrackerOn5Emitter<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (value is MoodTrackerAction.MoodOptionCheck) {
      downstream.emit(value)
    }
  }

}
