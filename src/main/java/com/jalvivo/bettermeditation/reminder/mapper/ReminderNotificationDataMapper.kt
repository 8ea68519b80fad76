/*
 * Converts reminder.ReminderNotificationData into notification.ReminderNotificationData, copying
 * only the title and description.
 */
package com.jalvivo.bettermeditation.reminder.mapper

import notification.ReminderNotificationData

class ReminderNotificationDataMapper : (reminder.ReminderNotificationData) -> ReminderNotificationData {

    override fun invoke(reminderNotificationData: reminder.ReminderNotificationData): ReminderNotificationData {
        return ReminderNotificationData(
            title = reminderNotificationData.title,
            description = reminderNotificationData.description,
        )
    }

}
