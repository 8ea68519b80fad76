package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions.EmptyMoodClicked
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import mood.tracker.events.MoodCheckInTapEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.f_2

/**
 * Tracks the tap, marks onboarding complete, then opens check-in, in that order, on every
 * EmptyMoodClicked.
 */
class EmptyMoodEffect(
    private val middleware: MoodTrackerMiddleware,
    private val state: () -> ApplicationState,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        action: EmptyMoodClicked,
    ) {
        middleware.analytics.tracker.track(MoodCheckInTapEvent.instance)
        middleware.setOnboardingCompleteUseCase.repository.setOnboardingComplete(true)
        middleware.coordinator.openCheckIn()
        f_2.g(collector)
    }
}
