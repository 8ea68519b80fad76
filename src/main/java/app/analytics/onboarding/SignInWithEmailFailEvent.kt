/*
 * Email sign-in failure event, where the caller passes both the screen it happened on and the
 * reason as labels.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class SignInWithEmailFailEvent(
    val screenName: String,
    val reason: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "sign_in_with_email_fail",
    labels = mapOf(
        "screen_name" to screenName,
        "reason" to reason,
    )
)
