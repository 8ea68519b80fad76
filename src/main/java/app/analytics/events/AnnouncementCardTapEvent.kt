package app.analytics.events

import p6.AnalyticsEvent

/**
 * descriptions is passed through as one string; screen_name is fixed to home_screen.
 */
data class AnnouncementCardTapEvent(
    val descriptions: String,
) : AnalyticsEvent(
        module = "home",
        // announcement_card_tap
        name = "announcement_card_tap",
        params =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
                "descriptions" to descriptions,
            ),
    )
