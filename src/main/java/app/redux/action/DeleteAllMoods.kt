/*
 * A field-less singleton action typed as WarmingUpState, naming no specific mood.
 */
package app.redux.action

object DeleteAllMoods : WarmingUpState
