/*
 * A sealed Action subtype with no members; implementations must share this package and module.
 */
package app.redux.action

sealed interface EmptyEventD : Action
