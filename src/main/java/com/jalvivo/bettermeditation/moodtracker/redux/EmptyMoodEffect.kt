/*
 * Holds two mood-reset paths. emptyMoodEffect narrows an Rx action stream to MoodReset through
 * EmptyMoodFlow and answers each with EmptyMood. EmptyMoodEffect runs tracking, onboarding and
 * navigation side effects when it is invoked for EmptyMoodClicked. transformLatest cancels an
 * emission still in progress when a newer MoodReset arrives, and the cast holds because only
 * MoodReset values pass the filter.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.MoodActions.EmptyMoodClicked
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import mood.tracker.events.MoodCheckInTapEvent
import rx.ActionStream

// Answers every MoodReset action with an EmptyMood action.
fun emptyMoodEffect(): (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> =
    { rxActions, state ->
        EmptyMoodFlow(rxActions.asFlow())
            .transformLatest<Any?, Action> { action ->
                emitEmptyMood(action as AppAction.MoodReset)
            }
            .asObservable()
    }

class EmptyMoodEffect(
    private val middleware: MoodTrackerMiddleware,
    private val state: () -> ApplicationState,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        action: EmptyMoodClicked,
    ) {
        // The steps run in order: track the tap, mark onboarding complete, then open check-in.
        // None of them emits an action.
        middleware.analytics.analytics.track(MoodCheckInTapEvent.instance)
        middleware.setOnboardingCompleteUseCase.repository.setOnboardingComplete(true)
        middleware.coordinator.openCheckIn()
        // emitAll on an empty flow emits nothing and returns at once.
        collector.emitAll(emptyFlow())
    }
}
