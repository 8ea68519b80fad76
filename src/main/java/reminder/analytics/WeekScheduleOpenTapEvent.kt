package reminder.analytics

import analytics.AnalyticsEvent

/**
 * Same collection and parameter key as WeekScheduleCloseTapEvent, differing only in name.
 */
data class WeekScheduleOpenTapEvent(val featureSource: String) : AnalyticsEvent(
    collection = "reminder",
    name = "week_schedule_open_tap",
    params = mapOf("feature_source" to featureSource)
)
