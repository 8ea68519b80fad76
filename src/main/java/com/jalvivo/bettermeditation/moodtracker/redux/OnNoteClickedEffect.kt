/*
 * Handles a note click by hiding any tooltip, tracking an analytics event chosen from the selected
 * mood and plan time, and opening the mood note dialog; it emits no actions.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.TooltipEffect
import app.analytics.events.AddMoodNoteTapEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import mood.tracker.events.AddMoodNoteTapEvent as AddNoteTapEvent
import mood.tracker.events.EditNoteTapEvent

class OnNoteClickedEffect(
    private val state: () -> ApplicationState,
    private val middleware: MoodTrackerMiddleware
) {
    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: Action
    ) {
        (action as MoodActions.OnNoteClicked).let {
            middleware.eventDispatcher.emit(TooltipEffect.HideTooltip)
            state().moodTrackerState.selectedMood
        }.let {
            // A selected mood with a non-empty note is tracked as an edit, while no mood or an
            // empty note is tracked as adding a note.
            if (it != null && it.note.isNotEmpty()) {
                middleware.analytics.analytics.track(EditNoteTapEvent)
            } else {
                val planTime = action.planTime
                val analytics = middleware.analytics.analytics
                // With no plan time, the tooltip flag is sent as text, e.g. "true"; otherwise the
                // plan time's name is sent.
                if (planTime == null) {
                    analytics.track(AddNoteTapEvent(action.withTooltip.toString()))
                } else {
                    analytics.track(AddMoodNoteTapEvent(MoodTrackerAnalytics.planTimeName(planTime)))
                }
            }
        }
        middleware.coordinator.openMoodNoteDialogFragment()
        collector.emitAll(emptyFlow())
    }
}
