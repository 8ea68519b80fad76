/*
 * Continue tap for email sign-in, where the screen label is fixed to the welcome screen and only
 * the type varies.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class SignInWithEmailContinueTapEvent(
    val type: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "sign_in_with_email_continue_tap",
    labels = mapOf(
        "screen_name" to "welcome_screen",
        "type" to type,
    )
)
