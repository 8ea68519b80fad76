/*
 * A breathing action that carries an integer position and is compared by value.
 */
package app.redux.action

data class CurrentChange(val position: Int) : BreathingAction
