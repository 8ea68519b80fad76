package reminder

import android.content.BroadcastReceiver
import app.reminder.event.NotificationEventId
import app.reminder.event.ReminderEvent

/** Schedules reminder events as alarms that call back the given receiver, and cancels them by id. */
interface ReminderManager {
    fun <T : BroadcastReceiver> cancelReminders(callBackReceiver: Class<T>, eventsIds: ArrayList<NotificationEventId>)

    fun <T : BroadcastReceiver> scheduleReminders(events: List<ReminderEvent>, callBackReceiver: Class<T>)
}
