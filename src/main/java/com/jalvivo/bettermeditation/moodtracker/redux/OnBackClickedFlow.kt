package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.OpenMoodReminder
import app.redux.action.UpdateReminderSourceAction
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import kotlinx.coroutines.flow.FlowCollector

class OnBackClickedFlow(private val middleware: MoodTrackerMiddleware) {

    suspend fun collect(sync: FlowCollector<Action>) {
        // Any result other than true takes the first-interaction branch below.
        when (middleware.getFirstInteractionCompleteUseCase.execute()) {
            true -> middleware.coordinator.goBack()
            else -> {
                // Mark the first interaction as done before asking for a reminder
                middleware.setFirstInteractionCompleteUseCase.execute(true)
                // No back navigation here; the reminder source and the reminder request (OpenMoodReminder)
                // follow in this order.
                sync.emit(UpdateReminderSourceAction(
                    MoodTrackerState.ReminderSource.FIRST_INTERACTION)
                )
                sync.emit(OpenMoodReminder)
            }
        }
    }
}
