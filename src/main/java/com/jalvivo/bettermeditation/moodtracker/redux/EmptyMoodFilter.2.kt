/*
 * Wraps a collector so only MoodActions.EmptyMood values are forwarded and every other value is
 * silently dropped.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.FlowCollector
import app.redux.action.MoodActions

class EmptyMoodFilter(
	private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

	override suspend fun emit(value: Any?) {
		if (value is MoodActions.EmptyMood) {
			collector.emit(value)
		}
	}
}
