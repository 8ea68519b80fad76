/*
 * Describes a close tap on the affirmation screen, labelled with the fixed screen name and the
 * affirmation's name.
 */
package app.discover.events

import analytics.AnalyticsEvent

data class AffirmationCloseTapEvent(
    val affirmationName: String
): AnalyticsEvent(
    category = "discover",
    action = "affirmation_close_tap",
    labels = mapOf(
        "screen_name" to "affirmation_screen",
        "affirmation_name" to affirmationName
    )
)
