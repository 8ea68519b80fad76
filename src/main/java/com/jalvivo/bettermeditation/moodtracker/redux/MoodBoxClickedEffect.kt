/*
 * Handles a mood box click by finding the selected mood's timestamp, tracking an OpenLogTapEvent
 * with its day offset and opening the mood note dialog, without emitting any action.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import mood.tracker.events.OpenLogTapEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import app.redux.action.Action
import app.redux.action.MoodActions

class MoodBoxClickedEffect(
	private val state: () -> ApplicationState,
	private val middleware: MoodTrackerMiddleware
) {

	suspend operator fun invoke(collector: FlowCollector<Any?>, action: Action) {
		// This cast throws ClassCastException for any other action type, so only OnMoodBoxClicked
		// may be routed here.
		action as MoodActions.OnMoodBoxClicked
		val state = state.invoke()
		// Stays 0 when no mood is selected or no mood carries the selected id.
		var moodTime = 0L

		state.moodTrackerState.selectedMoodId?.let { moodId ->
			moodTime = this.state.invoke().moodTrackerState.moods.find { it.id == moodId }?.timestamp ?: 0L
		}
		val daysFromCurrentDay = middleware.timeProvider.daysFromCurrentDay(moodTime)
		middleware.analytics.analytics.track(OpenLogTapEvent(daysFromCurrentDay))
		middleware.coordinator.openMoodNoteDialogFragment()
		collector.emitAll(emptyFlow())
	}
}
