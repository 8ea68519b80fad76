/*
 * Describes a view of the affirmation screen, and each instance labels it with the shown
 * affirmation's name.
 */
package app.discover.events

import analytics.AnalyticsEvent

data class AffirmationScreenViewEvent(
    val affirmationName: String
): AnalyticsEvent(
    category = "discover",
    action = "affirmation_screen_view",
    labels = mapOf(
        "screen_name" to "affirmation_screen",
        "affirmation_name" to affirmationName
    )
)
