/*
 * Schedules and cancels weekly alarms that send a broadcast to a receiver class chosen by the
 * caller. Both public methods build their PendingIntent through createPendingIntent, so an event
 * id must produce the same intent on both sides. Scheduling replaces any existing intent, while
 * cancelling only looks one up and skips ids that have no live alarm.
 */
package reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.getSystemService
import app.reminder.event.NotificationEventId
import app.reminder.event.ReminderEvent
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import logging.AppLogger

class AlarmReminderManager(val context: Context) : ReminderManager {

    override fun <T : BroadcastReceiver> cancelReminders(
        callBackReceiver: Class<T>,
        eventsIds: ArrayList<NotificationEventId>
    ) {
        val alarmManager = context.getSystemService<AlarmManager>()
        // FLAG_NO_CREATE makes getBroadcast return null for ids that were never scheduled, so
        // filterNotNull drops them. Passing no notification id still matches, because extras are
        // ignored when intents are compared.
        val pendingIntents = eventsIds.map { eventId ->
            createPendingIntent(
                requestCode = eventId.id,
                cancelCurrent = false,
                callBackReceiver = callBackReceiver,
                id = null
            )
        }.filterNotNull()
        pendingIntents.forEach { alarmManager?.cancel(it) }
    }

    override fun <T : BroadcastReceiver> scheduleReminders(
        events: List<ReminderEvent>,
        callBackReceiver: Class<T>
    ) {
        // Unlike cancelReminders, which silently does nothing without an AlarmManager, scheduling
        // throws IllegalArgumentException here.
        val alarmManager = requireNotNull(context.getSystemService<AlarmManager>())
        events.forEach { event ->
            AppLogger.instance.log("Setting reminder event: $event")
            // The alarm first fires at the event's epoch millis and then repeats every
            // INTERVAL_DAY * 7, which is weekly. The inexact variant lets the system shift
            // delivery.
            createPendingIntent(
                event.id,
                true,
                callBackReceiver,
                event.reminderNotificationId
            )?.let { pendingIntent ->
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    event.time.toInstant().toEpochMilli(),
                    AlarmManager.INTERVAL_DAY * 7,
                    pendingIntent
                )
            }
        }
    }

    private fun <T : BroadcastReceiver> createPendingIntent(
        requestCode: Int,
        cancelCurrent: Boolean,
        callBackReceiver: Class<T>,
        id: ReminderNotificationId?
    ): PendingIntent? {
        val intent: Intent = Intent(context, callBackReceiver).apply {
            // Both the data URI and the action encode the request code, so the intents for
            // different events stay distinct when compared.
            data = Uri.parse("content://$requestCode")
            action = requestCode.toString()
            id?.let { putExtra("event_id", id.id) }
        }
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            (if (cancelCurrent) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_NO_CREATE) or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
