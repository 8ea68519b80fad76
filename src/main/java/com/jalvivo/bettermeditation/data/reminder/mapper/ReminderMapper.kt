/*
 * Copies a reminder field by field between the stored ReminderEntity form and the ReminderData
 * form, in both directions, through two function-valued properties that can be passed straight to
 * map or let.
 */
package com.jalvivo.bettermeditation.data.reminder.mapper

import app.reminder3.ReminderData
import app.reminder.ReminderEntity

internal class ReminderMapper {

    val mapLocalToDomain: (ReminderEntity) -> ReminderData = { item ->
        ReminderData(
            notificationId = item.notificationId,
            time = item.time,
            days = item.days,
            title = item.title,
            description = item.description
        )
    }

    val mapDomainToLocal: (ReminderData) -> ReminderEntity = { item ->
        ReminderEntity(
            notificationId = item.notificationId,
            time = item.time,
            days = item.days,
            title = item.title,
            description = item.description
        )
    }
}
