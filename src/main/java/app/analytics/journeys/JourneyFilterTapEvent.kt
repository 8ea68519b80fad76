/*
 * Singleton event for tapping the filter on the journeys list screen.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

object JourneyFilterTapEvent : AnalyticsEvent(
    category = "journeys",
    action = "journey_filter_tap",
    labels = mapOf("screen_name" to "journeys_list")
)
