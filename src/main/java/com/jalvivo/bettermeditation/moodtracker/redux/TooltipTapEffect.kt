/*
 * Handles a TooltipTap action by tracking an analytics event that carries the tap's source, then
 * asking the event dispatcher to hide the tooltip.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions.TooltipTap
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.TooltipEffect
import mood.tracker.events.MtTooltipTapEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class TooltipTapEffect(
    private val middleware: MoodTrackerMiddleware,
    private val state: () -> ApplicationState,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        action: TooltipTap,
    ) {
        // Tracking runs before the hide request, so a failure here leaves the tooltip shown.
        middleware.analytics.analytics.track(MtTooltipTapEvent(action.source))
        middleware.eventDispatcher.emit(TooltipEffect.HideTooltip)
        // Emitting an empty flow sends nothing downstream, so the tap yields no follow-up actions.
        collector.emitAll(emptyFlow())
    }
}
