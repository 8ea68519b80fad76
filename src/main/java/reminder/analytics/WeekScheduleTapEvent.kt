/*
 * A reminder-category event for a week schedule tap. Its three fields become the feature_source,
 * reminder_day_part and days labels unchanged.
 */
package reminder.analytics

import analytics.AnalyticsEvent

data class WeekScheduleTapEvent(
    val featureSource: String,
    val reminderDayPart: String,
    val days: String
) : AnalyticsEvent(
    category = "reminder",
    action = "week_schedule_tap",
    labels = mapOf(
        "feature_source" to featureSource,
        "reminder_day_part" to reminderDayPart,
        "days" to days
    )
)
