/*
 * A reminder-category event for closing the week schedule, with the feature source as its only
 * label.
 */
package reminder.analytics

import analytics.AnalyticsEvent

data class WeekScheduleCloseTapEvent(val featureSource: String) : AnalyticsEvent(
    category = "reminder",
    action = "week_schedule_close_tap",
    labels = mapOf("feature_source" to featureSource)
)
