/*
 * Describes a share tap on the affirmation screen, labelled with the shared affirmation's name.
 */
package app.discover.events

import analytics.AnalyticsEvent

data class AffirmationShareTapEvent(
    val affirmationName: String
): AnalyticsEvent(
    category = "discover",
    action = "affirmation_share_tap",
    labels = mapOf(
        "screen_name" to "affirmation_screen",
        "affirmation_name" to affirmationName
    )
)
