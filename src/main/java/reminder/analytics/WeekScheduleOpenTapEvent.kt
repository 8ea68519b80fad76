/*
 * A reminder-category event for opening the week schedule, with the feature source as its only
 * label.
 */
package reminder.analytics

import analytics.AnalyticsEvent

data class WeekScheduleOpenTapEvent(val featureSource: String) : AnalyticsEvent(
    category = "reminder",
    action = "week_schedule_open_tap",
    labels = mapOf("feature_source" to featureSource)
)
