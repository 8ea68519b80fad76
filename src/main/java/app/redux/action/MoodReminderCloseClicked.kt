/*
 * Data-free singleton typed as WarmingUpState, so every dispatch is the same instance.
 */
package app.redux.action

object MoodReminderCloseClicked : WarmingUpState
