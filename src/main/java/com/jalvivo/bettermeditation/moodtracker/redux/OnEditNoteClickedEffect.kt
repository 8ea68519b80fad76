/*
 * Tracks an EditNoteTapEvent when an edit-note click action arrives and emits no further actions.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import mood.tracker.events.EditNoteTapEvent

class OnEditNoteClickedEffect(
    private val state: () -> ApplicationState,
    private val middleware: MoodTrackerMiddleware
) {
    /**
     * Any action other than MoodActions.OnEditNoteClicked makes the cast below throw
     * ClassCastException.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: Action
    ) {
        (action as MoodActions.OnEditNoteClicked).let {
            middleware.analytics.analytics.track(EditNoteTapEvent)
        }
        collector.emitAll(emptyFlow())
    }
}
