/*
 * Describes a successful autofill load during onboarding, labelled with whichever screen name the
 * caller passes.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class AutofillLoadSuccessEvent(
    val screenName: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "autofill_load_success",
    labels = mapOf(
        "screen_name" to screenName,
    )
)
