/*
 * Profile event for a successful email sign-in; all four constructor strings become labels under
 * snake_case keys, screenName mapping to screen_name.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class SignInWithEmailSuccessEvent(
    val screenName: String,
    val type: String,
    val account: String,
    val result: String
) : AnalyticsEvent(
    category = "profile",
    action = "sign_in_with_email_success",
    labels = mapOf(
        "screen_name" to screenName,
        "type" to type,
        "account" to account,
        "result" to result
    )
)
