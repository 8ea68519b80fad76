/*
 * Picks a tooltip to show after a mood state update by reading the current mood tracker state. It
 * sends the tooltip through the middleware's event dispatcher, not the collector. With no moods it
 * shows the log strings with a TooltipTap tagged "mood". With exactly one mood, a non-null today
 * mood and an empty note, it shows the note strings with a TooltipTap tagged "note". In every
 * other case it shows nothing.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import app.redux.action.Action
import app.redux.action.MoodActions
import effect.TooltipEffect

class UpdateMoodsTooltipEffect(
    private val state: () -> ApplicationState,
    private val middleware: MoodTrackerMiddleware
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, action: Action) {
        val state = state.invoke().moodTrackerState
        // The cast only enforces the action type, and it throws for anything else; the branches
        // below use the state read before it, not the action's contents.
        action as MoodActions.UpdateMoodsState
        when {
            state.moods.isEmpty() -> {
                middleware.eventDispatcher.emit(
                    TooltipEffect.ShowTooltip(
                        middleware.tooltipEventCreator.resourceStrings.getString(R.string.mood_tracker_tooltip_log),
                        middleware.tooltipEventCreator.resourceStrings.getString(
                            R.string.mood_tracker_tooltip_tap_emoji
                        ),
                        MoodActions.TooltipTap("mood")
                    )
                )
            }

            // For example, one mood logged with today's note "" shows the note tooltip, while a
            // null or non-empty note shows nothing.
            state.moods.size == 1 && state.todayMood != null -> {
                // Only a note that is present but empty triggers the tooltip
                if (state.todayMood?.note?.isEmpty() == true) {
                    middleware.eventDispatcher.emit(
                        TooltipEffect.ShowTooltip(
                            middleware.tooltipEventCreator.resourceStrings.getString(R.string.mood_tracker_tooltip_note),
                            middleware.tooltipEventCreator.resourceStrings.getString(
                                R.string.mood_tracker_tooltip_write
                            ),
                            MoodActions.TooltipTap("note")
                        )
                    )
                }
            }
        }
        // The effect emits nothing further downstream
        collector.emitAll(emptyFlow())
    }
}
