package app.analytics.onboarding

import analytics.AnalyticsEvent

/**
 * The type is sent under the plain key "type". The caller supplies the screen name.
 */
data class AutofillUsedEvent(
    val screenName: String,
    val type: String,
) : AnalyticsEvent(
    category = "onboarding",
    name = "autofill_used",
    properties = mapOf(
        "screen_name" to screenName,
        "type" to type,
    )
)
