package analytics.profile

import analytics.AnalyticsEvent

/**
 * Parameterless singleton; screen_name is always sign_up_with_email.
 */
object SignInTapEvent : AnalyticsEvent(
    category = "profile",
    name = "sign_in_tap",
    properties = mapOf(
        "screen_name" to "sign_up_with_email",
    )
)
