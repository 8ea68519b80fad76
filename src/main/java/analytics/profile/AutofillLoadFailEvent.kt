/*
 * Reports a failed autofill load under the profile category, with the screen_name label chosen by
 * the caller.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class AutofillLoadFailEvent(
    val screenName: String
) : AnalyticsEvent(
    category = "profile",
    action = "autofill_load_fail",
    labels = mapOf(
        "screen_name" to screenName,
    ),
)
