/*
 * Data-free singleton ClearAction, matched by identity rather than by fields.
 */
package app.redux.action

object ClearPlayerAction : ClearAction
