/*
 * Profile event for a failed email sign-in, with screen_name and reason both supplied by the
 * caller.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class SignInWithEmailFailEvent(
    val screenName: String,
    val reason: String
) : AnalyticsEvent(
    category   = "profile",
    action     = "sign_in_with_email_fail",
    labels = mapOf(
        "screen_name" to screenName,
        "reason"      to reason
    )
)
