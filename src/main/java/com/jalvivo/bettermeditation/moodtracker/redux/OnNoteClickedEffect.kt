package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.TooltipEffect
import events.AddMoodNoteTapEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import moodevents.AddNoteTapEvent
import mood.tracker.events.EditNoteTapEvent

/**
 * Handles a note tap. Exactly one analytics event is tracked per tap.
 */
class OnNoteClickedEffect(
    private val state: () -> ApplicationState,
    private val middleware: MoodTrackerMiddleware
) {
    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: Action
    ) {
        (action as MoodActions.OnNoteClicked).let {
            // The tooltip is hidden before state is read, even when no mood exists.
            middleware.tooltipController.dispatch(TooltipEffect.Hide)
            state().moodTrackerState.moodWithNote()
        }.let {
            // A null mood and a mood without a note both count as adding a note.
            if (it != null && it.hasNote) {
                middleware.analytics.analytics.track(EditNoteTapEvent)
            } else {
                val planTime = action.planTime
                val analytics = middleware.analytics.analytics
                // Without a plan time, the add event carries the tooltip flag as a string.
                if (planTime == null) {
                    analytics.track(AddNoteTapEvent(action.withTooltip.toString()))
                } else {
                    analytics.track(AddMoodNoteTapEvent(MoodTrackerAnalytics.mapPlanTime(planTime)))
                }
            }
        }
        // Navigation always happens, whichever event was tracked.
        middleware.navigator.proceed()
        collector.emitAll(emptyFlow())
    }
}
