/*
 * Builds the home-category analytics event for a tap on an announcement card on the home screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * The caller's descriptions text is passed through unchanged as the only variable label.
 */
data class AnnouncementCardTapEvent(
    val descriptions: String,
) : AnalyticsEvent(
        category = "home",
        // announcement_card_tap
        action = "announcement_card_tap",
        labels =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
                "descriptions" to descriptions,
            ),
    )
