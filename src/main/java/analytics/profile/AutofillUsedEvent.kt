/*
 * Reports that autofill was used, labelled with the caller's screen name and type; unlike the load
 * events it also carries type.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class AutofillUsedEvent(
    val screenName: String,
    val type: String
) : AnalyticsEvent(
    category = "profile",
    action = "autofill_used",
    labels = mapOf(
        "screen_name" to screenName,
        "type" to type,
    )
)
