/*
 * Singleton mood action with no payload; every dispatch sends this same instance.
 */
package app.redux.action

object NextChartPage : MoodActions
