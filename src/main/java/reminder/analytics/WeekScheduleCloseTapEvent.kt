package reminder.analytics

import analytics.AnalyticsEvent

/**
 * Logged under the "reminder" collection; the feature source is its only parameter.
 */
data class WeekScheduleCloseTapEvent(val featureSource: String) : AnalyticsEvent(
    collection = "reminder",
    name = "week_schedule_close_tap",
    params = mapOf("feature_source" to featureSource)
)
