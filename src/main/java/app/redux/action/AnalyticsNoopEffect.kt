/*
 * A single field-less AnalyticsAction instance, equal only to itself.
 */
package app.redux.action

object AnalyticsNoopEffect : AnalyticsAction()
