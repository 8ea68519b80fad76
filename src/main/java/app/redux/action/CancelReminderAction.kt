/*
 * A MoodActions singleton with no payload, used to cancel a reminder.
 */
package app.redux.action

object CancelReminderAction : MoodActions
