/*
 * Counterpart of the failure event: reports a successful autofill load, with the screen_name label
 * chosen by the caller.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class AutofillLoadSuccessEvent(
    val screenName: String
) : AnalyticsEvent(
    category = "profile",
    action = "autofill_load_success",
    labels = mapOf(
        "screen_name" to screenName,
    )
)
