/*
 * BreathingAction carrying an Int id and a whole-minute duration, with no fractional minutes.
 */
package app.redux.action

data class OnStartClicked(val id: Int, val timeInMinutes: Int) : BreathingAction
