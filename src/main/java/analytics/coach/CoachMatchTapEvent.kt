/*
 * Singleton analytics event with category "coach", an action name and one screen label.
 */
package analytics.coach

import analytics.AnalyticsEvent

object CoachMatchTapEvent : AnalyticsEvent(
    "coach",
    action = "coach_match_tap",
    labels = mapOf(
        "screen_name" to "coach_match"
    )
)
