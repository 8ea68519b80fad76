/*
 * Holds reminder settings as two day lists, saved and draft, plus a time of day, a view state and
 * an OpenReminderSource.
 */
package com.jalvivo.bettermeditation.redux.core.state

import com.jalvivo.bettermeditation.redux.core.model.reminder.OpenReminderSource
import java.time.DayOfWeek
import java.time.LocalTime

/**
 * Defaults are no days selected, midnight as the time, ReminderNone and the None source.
 */
data class ReminderState(
    val savedSelectedDays: List<DayOfWeek> = emptyList(),
    val draftSelectedDays: List<DayOfWeek> = emptyList(),
    val reminderTime: LocalTime = LocalTime.of(0, 0),
    val reminderViewState: ReminderStateData = ReminderStateData.ReminderNone,
    val openReminderSource: OpenReminderSource = OpenReminderSource.None
) {
    /**
     * Only valid when reminderViewState is ReminderData; with the default ReminderNone
     * the cast throws ClassCastException.
     */
    fun getReminderData(): ReminderStateData.ReminderData =
        reminderViewState as ReminderStateData.ReminderData
}
