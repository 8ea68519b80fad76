package journeys

import analytics.AnalyticsEvent

/**
 * Sent when the purchase button of this section's sale screen is tapped.
 */
object SaleTapEvent : AnalyticsEvent(
    category = "journeys",
    action = "sale_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_journey",
    ),
)
