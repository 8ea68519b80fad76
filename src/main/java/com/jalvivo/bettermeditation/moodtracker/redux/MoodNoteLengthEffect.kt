/*
 * Reports the length of the current day's mood note to analytics for a MoodNoteChanged action,
 * reading the state when invoked.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import mood.tracker.events.ChangeMoodNoteEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class MoodNoteLengthEffect(
    private val middleware: MoodTrackerMiddleware,
    private val getState: () -> ApplicationState
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Action>, action: MoodActions.MoodNoteChanged) {
        // Nothing is tracked when today has no mood; otherwise the length goes out as text, so a
        // 12-character note sends "12".
        getState().moodTrackerState.currentDayMood()?.let {
            middleware.analytics.analytics.track(ChangeMoodNoteEvent(it.note.length.toString()))
        }
        // Tracking only; no follow-up actions are emitted
        flowCollector.emitAll(emptyFlow())
    }
}
