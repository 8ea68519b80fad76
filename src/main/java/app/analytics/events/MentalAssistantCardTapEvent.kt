package app.analytics.events

import analytics.AnalyticsEvent

/**
 * Analytics event for a tap on the home-screen mental-assistant card.
 */
object MentalAssistantCardTapEvent : AnalyticsEvent(
    "home",
    "mental_assistant_card_tap",
    mapOf(
        "screen_name" to "home_screen",
    ),
)
