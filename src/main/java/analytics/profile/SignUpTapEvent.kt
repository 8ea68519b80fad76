/*
 * Sign-up tap event; calling SignUpTapEvent() with no argument sets screen_name to log_in_screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class SignUpTapEvent(val screenName: String = "log_in_screen") : AnalyticsEvent(
    category   = "profile",
    action     = "sign_up_tap",
    labels = mapOf("screen_name" to screenName)
)
