package app.analytics.onboarding

import analytics.AnalyticsEvent

/**
 * The caller supplies the screen name, unlike the sale events, which fix it.
 */
data class AutofillLoadFailEvent(
    val screenName: String,
) : AnalyticsEvent(
    category = "onboarding",
    name = "autofill_load_fail",
    properties = mapOf(
        "screen_name" to screenName,
    )
)
