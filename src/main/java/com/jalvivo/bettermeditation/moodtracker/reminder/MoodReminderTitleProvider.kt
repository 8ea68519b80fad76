/*
 * Supplies the mood reminder notification's title and description, reading both from string
 * resources on each invoke with no caching.
 */
package com.jalvivo.bettermeditation.moodtracker.reminder

import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import app.reminder.event.ReminderNotificationData

class MoodReminderTitleProvider(
    private val stringProvider: ResourceStrings
) : Function0<ReminderNotificationData> {
    override fun invoke() =
        ReminderNotificationData(
            title = stringProvider.getString(R.string.mood_reminder_title),
            description = stringProvider.getString(R.string.mood_reminder_description)
        )
}
