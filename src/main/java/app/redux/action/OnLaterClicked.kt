/*
 * A breathing action that holds the integer id of the item it concerns.
 */
package app.redux.action

data class OnLaterClicked(val id: Int) : BreathingAction
