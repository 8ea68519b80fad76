/*
 * Records a sign-in-with-email tap, putting the caller's screenName, type and email strings into
 * its map as given.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class SignInWithEmailTapEvent(
    val screenName: String,
    val type:       String,
    val email:      String,
) : AnalyticsEvent(
    "onboarding",
    "sign_in_with_email_tap",
    mapOf(
        "screen_name" to screenName,
        "type"        to type,
        "email"       to email,
    ),
)
