/*
 * Next-tap event on the meditation experience screen, where the screen label is constant and the
 * caller supplies the experience value.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class OnbMeditationExperienceNextTapEvent(
    val experience: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "onb_meditation_experience_next_tap",
    labels = mapOf(
        "screen_name" to "meditation_experience",
        "experience" to experience,
    )
)
