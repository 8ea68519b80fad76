/*
 * Checks how ReminderReducer handles the draft day list: UpdateSavedSelectedDays also sets the
 * draft, OnDayClicked toggles one day in it, and ClearDraft resets it to the saved days.
 */
package com.jalvivo.bettermeditation.reminder.redux

import app.redux.action.ReminderAction
import com.jalvivo.bettermeditation.redux.core.state.ReminderState
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import org.junit.Assert.assertEquals
import org.junit.Test

class ReminderReducerTest {

    @Test
    fun dayClicksToggleTheDraftAndClearDraftRestoresTheSavedDays() {
        val saved = ReminderReducer.reduce(ReminderState(), ReminderAction.UpdateSavedSelectedDays(listOf(MONDAY)))
        assertEquals(listOf(MONDAY), saved.draftSelectedDays)

        // MONDAY is already present, so the click removes it; FRIDAY is absent, so the click adds
        // it; the draft becomes [FRIDAY].
        val toggled = ReminderReducer.reduce(
            ReminderReducer.reduce(saved, ReminderAction.OnDayClicked(MONDAY)), ReminderAction.OnDayClicked(FRIDAY)
        )
        assertEquals(listOf(FRIDAY), toggled.draftSelectedDays)
        assertEquals(listOf(MONDAY), ReminderReducer.reduce(toggled, ReminderAction.ClearDraft).draftSelectedDays)
    }
}
