/*
 * Singleton event for viewing the journeys list, whose labels never change.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

object JourneysListScreenViewEvent : AnalyticsEvent(
    category = "journeys",
    action = "journeys_list_screen_view",
    labels = mapOf("screen_name" to "journeys_list")
)
