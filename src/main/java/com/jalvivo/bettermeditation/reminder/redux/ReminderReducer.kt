/*
 * Reducer that builds each new ReminderState by copying the old one with a few fields changed,
 * leaving it unchanged for actions it does not handle. Day clicks edit only the draft days, which
 * ClearDraft resets from the saved days.
 */
package com.jalvivo.bettermeditation.reminder.redux

import com.jalvivo.bettermeditation.redux.core.state.ReminderState
import app.redux.action.ReminderAction

object ReminderReducer : (ReminderState, ReminderAction) -> ReminderState {
    fun reduce(state: ReminderState, action: ReminderAction): ReminderState {
        // UpdateSavedSelectedDays also overwrites the draft, so a later ClearDraft returns to the
        // newly saved days.
        return when (action) {
            is ReminderAction.OnReminderButtonClicked -> state.copy(
                reminderViewState = action.viewData,
                openReminderSource = action.openReminderSource
            )
            is ReminderAction.UpdateDraftSelectedDays -> state.copy(draftSelectedDays = action.days)
            is ReminderAction.UpdateSavedSelectedDays -> state.copy(
                savedSelectedDays = action.days,
                draftSelectedDays = action.days
            )
            is ReminderAction.UpdateReminderTime -> state.copy(reminderTime = action.time)
            is ReminderAction.ClearDraft -> state.copy(draftSelectedDays = state.savedSelectedDays)
            // Toggles the clicked day in the draft selection
            is ReminderAction.OnDayClicked -> state.copy(
                draftSelectedDays = if (state.draftSelectedDays.contains(action.dayOfWeek)) {
                    // Clicking MONDAY when MONDAY and FRIDAY are selected leaves only FRIDAY;
                    // clicking it again adds it back.
                    state.draftSelectedDays - action.dayOfWeek
                } else {
                    state.draftSelectedDays + action.dayOfWeek
                }
            )
            else -> state
        }
    }

    /**
     * Lets the object be passed wherever a reducer function type is expected.
     */
    override fun invoke(state: ReminderState, action: ReminderAction): ReminderState = reduce(state, action)
}
