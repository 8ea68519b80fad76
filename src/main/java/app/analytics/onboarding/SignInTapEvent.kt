/*
 * A single shared sign-in tap event whose screen label is fixed to the email sign-up screen.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object SignInTapEvent : AnalyticsEvent(
    category = "onboarding",
    action = "sign_in_tap",
    labels = mapOf(
        "screen_name" to "sign_up_with_email",
    )
)
