/*
 * Translates where the reminder dialog was opened from into a fixed lowercase name string for
 * analytics.
 */
package com.jalvivo.bettermeditation.reminder.redux

import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.redux.core.model.reminder.OpenReminderSource

class ReminderAnalytics(private val analytics: Analytics) {

    /**
     * Only the three listed sources get their own name; any other source maps to "none".
     */
    fun toAnalyticsName(openSource: OpenReminderSource) = when (openSource) {
        OpenReminderSource.MoodTracker -> "mood_tracker"
        OpenReminderSource.Breath -> "breath"
        OpenReminderSource.BreathDemo -> "breath_demo"
        else -> "none"
    }

}
