/*
 * A mood action that carries a LocalTime, which is a time of day without date or zone.
 */
package app.redux.action

import java.time.LocalTime

data class UpdateSavedReminderTime(
    val time: LocalTime
) : MoodActions
