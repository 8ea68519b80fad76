/*
 * A BreathingAction singleton with no payload, told apart from SyncAction2 only by its type.
 */
package app.redux.action

object SyncAction3 : BreathingAction
