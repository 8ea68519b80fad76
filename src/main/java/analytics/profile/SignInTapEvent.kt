/*
 * Parameterless singleton event for a sign-in tap, labelled with the sign_up_with_email screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

object SignInTapEvent : AnalyticsEvent(
    category = "profile",
    action = "sign_in_tap",
    labels = mapOf(
        "screen_name" to "sign_up_with_email",
    )
)
