/*
 * On a skip click with a mood selected, tracks a skip event named by the plan time and runs the
 * skip use case with that mood's id; emits no actions.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.analytics.events.SkipMoodNoteTapEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class SkipMoodNoteEffect(
    private val state: () -> ApplicationState,
    private val middleware: MoodTrackerMiddleware
) {
    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: Action
    ) {
        (action as MoodActions.OnSkipClicked).let {
            // With no selected mood, the ?.let block is skipped, so neither the event nor the use
            // case runs.
            state().moodTrackerState.selectedMood
        }?.let {
            middleware.analytics.analytics.track(
                SkipMoodNoteTapEvent(MoodTrackerAnalytics.planTimeName(action.planTime))
            )
            middleware.skipMoodNoteUseCase.execute(it.id)
        }
        collector.emitAll(emptyFlow())
    }
}
