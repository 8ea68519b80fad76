package com.jalvivo.bettermeditation.moodtracker.redux

import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.MoodsState
import kotlinx.coroutines.flow.FlowCollector
import app.redux.action.Action
import app.redux.action.MoodActions
import app.redux.action.UpdateSavedReminderTime
import app.analytics.events.MoodTrackerOpenTapEvent
import java.time.LocalTime

/*
    While the moods are still in the initial state, the open time is saved
    and emitted via [UpdateSavedReminderTime] as the saved reminder time.
    Then the open is tracked and either the mood tracker or its onboarding is shown.
*/
internal suspend fun MoodTrackerMiddleware.openMoodTracker(
    collector: FlowCollector<Action>,
    state: () -> ApplicationState,
    action: MoodActions.OpenMoodTrackerScreen,
) {
    // Runs only while moods are still Initial, so later opens keep the first saved time.
    if (state().moodTrackerState.moodsState is MoodsState.Initial) {
        // One timestamp serves both the repository and the emitted action, so they always match.
        val openTime = LocalTime.now()
        saveFirstOpenTimeUseCase.execute(openTime)
        collector.emit(UpdateSavedReminderTime(openTime))
    }

    val planTimeName = MoodTrackerAnalytics.planTimeName(action.planTime)
    analytics.analytics.track(MoodTrackerOpenTapEvent(planTimeName))
    // Runs after tracking, so the tap is tracked whether onboarding shows or not.
    if (getOnboardingCompleteUseCase.execute()) {
        coordinator.openMoodTrackerScreen()
    } else {
        coordinator.openOnboarding()
    }
}
