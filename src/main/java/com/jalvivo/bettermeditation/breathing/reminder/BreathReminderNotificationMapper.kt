/*
 * Builds the breath reminder notification's title and description by looking up two string
 * resources through the injected ResourceStrings, anew on each invoke.
 */
package com.jalvivo.bettermeditation.breathing.reminder

import com.jalvivo.bettermeditation.R
import app.reminder.event.ReminderNotificationData
import app.strings.ResourceStrings

class BreathReminderNotificationMapper(private val stringProvider: ResourceStrings) :
    () -> ReminderNotificationData {
    override fun invoke() = ReminderNotificationData(
        title = stringProvider.getString(R.string.breath_reminder_notification_title),
        description = stringProvider.getString(R.string.breath_reminder_notification_description),
    )
}
