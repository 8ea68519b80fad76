/*
 * BreathingAction singleton with no data, visible only inside this module.
 */
package app.redux.action

internal object CancelCommand : BreathingAction
