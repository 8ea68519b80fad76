/*
 * Models reminder state as either no reminder or a full reminder bundle. Readers must check which
 * case holds before using any reminder fields.
 */
package com.jalvivo.bettermeditation.redux.core.state

import app.props.PropsActionFunction
import app.redux.action.Action
import reminders.BreathReminderViewData
import app.reminder.event.ReminderNotificationData
import java.time.DayOfWeek
import java.time.LocalTime

sealed interface ReminderStateData {
    object ReminderNone : ReminderStateData

    /**
     * Pairs the reminder's view and notification data with its callbacks. Both day-and-time
     * callbacks take the chosen weekdays together with a single time of day.
     */
    data class ReminderData(
        val reminderViewData: BreathReminderViewData,
        val reminderNotificationData: ReminderNotificationData,
        val onCloseReminderClicked: Action,
        val savedSelectedDays: PropsActionFunction<Pair<List<DayOfWeek>, LocalTime>>,
        val resetReminder: PropsActionFunction<Pair<List<DayOfWeek>, LocalTime>>,
        val notificationId: Int,
    ) : ReminderStateData
}
