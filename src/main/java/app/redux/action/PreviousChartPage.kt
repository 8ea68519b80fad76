/*
 * Singleton WarmingUpState with no payload, so it is matched by identity alone.
 */
package app.redux.action

object PreviousChartPage : WarmingUpState
