/*
 * A BreathingAction singleton with no payload, used to dismiss a reminder.
 */
package app.redux.action

object ReminderDismissAction : BreathingAction
