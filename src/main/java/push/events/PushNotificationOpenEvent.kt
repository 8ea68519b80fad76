/*
 * Analytics event for opening a push notification; the four constructor values become its labels
 * under snake_case keys, while category and action stay fixed.
 */
package push.events

import analytics.AnalyticsEvent

data class PushNotificationOpenEvent(
    val pushText: String,
    val pushId: String,
    val pushTitle: String,
    val pushCategory: String
) : AnalyticsEvent(
    category = "push",
    action = "push_notification_open",
    labels = mapOf(
        "push_text" to pushText,
        "push_id" to pushId,
        "push_title" to pushTitle,
        "push_category" to pushCategory
    )
)
