/*
 * Singleton event for viewing the sleep list screen, sent with the same two labels every time.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

object SleepListScreenViewEvent : AnalyticsEvent(
    category = "sleep",
    action = "sleep_list_screen_view",
    labels = mapOf(
        "screen_name" to "sleep_list",
        "offline_mode" to "yes|no"
    )
)
