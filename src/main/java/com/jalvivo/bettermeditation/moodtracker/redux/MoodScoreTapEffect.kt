/*
 * Sends one MoodScoreTapEvent to analytics per MoodScoreTapped action, ignoring both state and the
 * action's contents.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import mood.tracker.events.MoodScoreTapEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class MoodScoreTapEffect(
    private val middleware: MoodTrackerMiddleware,
    private val getState: () -> ApplicationState
) {
    /**
     * Shares the collector-based signature of MoodNoteLengthEffect and finishes without emitting
     * anything.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<Action>, action: MoodActions.MoodScoreTapped) {
        middleware.analytics.analytics.track(MoodScoreTapEvent)
        // Tracking only; no follow-up actions are emitted
        flowCollector.emitAll(emptyFlow())
    }
}
