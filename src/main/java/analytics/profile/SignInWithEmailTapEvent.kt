/*
 * Profile event for an email sign-in tap; the email string goes into the labels as given, beside
 * the screen name and type.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class SignInWithEmailTapEvent(
    val screenName: String,
    val email: String,
    val type: String
) : AnalyticsEvent(
    category = "profile",
    action = "sign_in_with_email_tap",
    labels = mapOf(
        "screen_name" to screenName,
        "email" to email,
        "type" to type
    )
)
