/*
 * Fixed analytics event for opening a local notification, always labelled with one constant push
 * category.
 */
package push.events

import analytics.AnalyticsEvent

object LocalNotificationOpenEvent :
    AnalyticsEvent(
        category = "push",
        action = "local_notification_open",
        labels = mapOf("push_category" to "ten_min_finisher")
    )
