/*
 * Email sign-in success event whose screen name, type, account and result all come from the caller
 * and go straight into the labels.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class SignInWithEmailSuccessEvent(
    val screenName: String,
    val type: String,
    val account: String,
    val result: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "sign_in_with_email_success",
    labels = mapOf(
        "screen_name" to screenName,
        "type" to type,
        "account" to account,
        "result" to result,
    )
)
