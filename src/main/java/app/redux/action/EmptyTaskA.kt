/*
 * A payload-free BreathingAction singleton, matched by identity rather than by any field.
 */
package app.redux.action

object EmptyTaskA : BreathingAction
