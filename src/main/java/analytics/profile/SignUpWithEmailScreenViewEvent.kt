/*
 * Fixed profile event recording a view of the sign_up_with_email screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

object SignUpWithEmailScreenViewEvent : AnalyticsEvent(
    category = "profile",
    action = "sign_up_with_email_screen_view",
    labels = mapOf(
        "screen_name" to "sign_up_with_email"
    )
)
