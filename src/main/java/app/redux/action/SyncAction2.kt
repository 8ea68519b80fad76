/*
 * A BreathingAction singleton with no payload, told apart only by its type.
 */
package app.redux.action

object SyncAction2 : BreathingAction
