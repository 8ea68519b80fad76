/*
 * Analytics event for viewing the affirmation screen, labelled with the name of the affirmation
 * shown.
 */
package app.affirmation

import app.analytics.AnalyticsEvent

data class AffirmationScreenViewEvent(
    val affirmationName: String
): AnalyticsEvent(
    category = "push_click",
    action = "affirmation_screen_view",
    labels = mapOf(
        "screen_name" to "affirmation_screen",
        "affirmation_name" to affirmationName
    )
)
