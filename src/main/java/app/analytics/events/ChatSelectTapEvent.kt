package app.analytics.events

import analytics.AnalyticsEvent

/**
 * status is passed through unchanged, and screen_name stays home_screen on every call.
 */
data class ChatSelectTapEvent(
    val status: String
) : AnalyticsEvent(
    eventCategory = "home",
    eventName = "chat_select_tap",
    extraParams = mapOf(
        "screen_name" to "home_screen",
        "status" to status
    )
)
