/*
 * Analytics event for tapping close on the affirmation screen, labelled with the affirmation's
 * name.
 */
package app.affirmation

import app.analytics.AnalyticsEvent

data class AffirmationCloseTapEvent(
    val affirmationName: String
) : AnalyticsEvent(
    category = "push_click",
    action = "affirmation_close_tap",
    labels = mapOf(
        "screen_name" to "affirmation_screen",
        "affirmation_name" to affirmationName
    )
)
