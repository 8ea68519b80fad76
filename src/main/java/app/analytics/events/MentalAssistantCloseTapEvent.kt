package app.analytics.events

import analytics.AnalyticsEvent

/**
 * Emitted when a mental-assistant screen is closed; [screenName] is sent as
 * the event's screen name.
 */
data class MentalAssistantCloseTapEvent(val screenName: String) : AnalyticsEvent(
    "home",
    "mental_assistant_close_tap",
    mapOf(
        "screen_name" to screenName,
    ),
)
