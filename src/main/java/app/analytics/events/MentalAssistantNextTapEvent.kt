package app.analytics.events

import p6.AnalyticsEvent

/**
 * Unlike most home events, screen_name comes from the caller here, not fixed.
 */
data class MentalAssistantNextTapEvent(
    val screenName: String,
) : AnalyticsEvent(
        module = "home",
        // mental_assistant_next_tap
        name = "mental_assistant_next_tap",
        params =
            mapOf(
                "screen_name" to screenName,
            ),
    )
