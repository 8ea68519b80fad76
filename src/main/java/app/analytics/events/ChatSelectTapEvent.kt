/*
 * Builds the chat_select_tap event with screen_name fixed at home_screen and the caller's status
 * as a label.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class ChatSelectTapEvent(
    val status: String
) : AnalyticsEvent(
    category = "home",
    action = "chat_select_tap",
    labels = mapOf(
        "screen_name" to "home_screen",
        "status" to status
    )
)
