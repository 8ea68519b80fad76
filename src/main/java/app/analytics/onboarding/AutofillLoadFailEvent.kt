/*
 * Describes a failed autofill load during onboarding, labelled with whichever screen name the
 * caller passes.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class AutofillLoadFailEvent(
    val screenName: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "autofill_load_fail",
    labels = mapOf(
        "screen_name" to screenName,
    )
)
