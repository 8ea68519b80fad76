/*
 * Has the same shape as DeleteAllMoods: a field-less singleton typed as WarmingUpState.
 */
package app.redux.action

object DeleteTodayMood : WarmingUpState
