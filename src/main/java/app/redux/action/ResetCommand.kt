/*
 * Module-internal BreathingAction singleton with no data, compared by identity.
 */
package app.redux.action

internal object ResetCommand : BreathingAction
