/*
 * Stateless singleton implementing WarmingUpState, with no fields to carry.
 */
package app.redux.action

object OpenMoodReminder : WarmingUpState
