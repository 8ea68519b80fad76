/*
 * Forwards only EmptyMoodD values to the wrapped collector and silently drops every other value.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions as MoodTrackerAction
import kotlinx.coroutines.flow.FlowCollector

class MoodTrackerOn7Emitter<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (value is MoodTrackerAction.EmptyMoodD) {
      downstream.emit(value)
    }
  }

}
