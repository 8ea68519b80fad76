/*
 * Profile screen tap event that copies the caller's element string into the element label.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class ProfileElementTapEvent(
    val element: String
) : AnalyticsEvent(
    category = "profile",
    action = "profile_element_tap",
    labels = mapOf(
        "screen_name" to "profile_screen",
        "element" to element
    )
)
