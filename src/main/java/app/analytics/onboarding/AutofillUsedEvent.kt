/*
 * Records autofill use in onboarding, and the caller supplies both the screen name and the type as
 * labels.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class AutofillUsedEvent(
    val screenName: String,
    val type: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "autofill_used",
    labels = mapOf(
        "screen_name" to screenName,
        "type" to type,
    )
)
