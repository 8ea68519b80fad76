/*
 * Records a promocode next tap, sending the given promocode with screen_name fixed to
 * promocode_screen.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class PromocodeNextTapEvent(
    val promocode: String,
) : AnalyticsEvent(
    "onboarding",
    "promocode_next_tap",
    mapOf(
        "screen_name" to "promocode_screen",
        "promocode"   to promocode,
    ),
)
