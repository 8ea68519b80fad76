/*
 * A MoodActions action that carries the local time of day for a reminder.
 */
package app.redux.action

import java.time.LocalTime

data class SaveReminderAction(val time: LocalTime) : MoodActions
