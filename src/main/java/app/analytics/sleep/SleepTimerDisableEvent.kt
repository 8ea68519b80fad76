/*
 * Sleep-timer disable event with no parameters, declared as a single shared object because it
 * carries no data.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

object SleepTimerDisableEvent : AnalyticsEvent(
    category = "sleep",
    action = "sleep_timer_disable",
    labels = mapOf(
        "screen_name" to "sleep_timer",
    ),
)
