/*
 * Rebuilds reminder events from stored reminder data, building each reminder's events with
 * ReminderEventFactory. After a time update it cancels every alarm and schedules the rebuilt
 * events again. Otherwise it finds today's event for the fired notification id and shows it
 * through SyncListener.
 */
package com.jalvivo.bettermeditation.reminder.receiver

import com.jalvivo.bettermeditation.domain.reminder.interactors.GetRemindersUseCase
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import java.time.DayOfWeek
import logging.AppLogger
import reminder.AlarmReminderManager
import reminder.ReminderEventFactory
import app.reminder.event.NotificationEventId
import app.reminder.event.ReminderNotificationData
import app.time2.TimeProvider
import android.content.BroadcastReceiver
import app.sync.SyncListener

class ReminderReceiverHandler(
    private val notificationsHelper: SyncListener,
    private val reminderManager: AlarmReminderManager,
    private val eventsFactory: ReminderEventFactory,
    private val getRemindersDataUseCase: GetRemindersUseCase,
    private val timeProvider: TimeProvider
) {
    /**
     * receiverClass is only passed on to AlarmReminderManager as the receiver the alarms call
     * back.
     */
    suspend fun <T : BroadcastReceiver> handleMoodTrackerReminderEvent(
        timeChanged: Boolean,
        receiverClass: Class<T>,
        reminderNotificationId: ReminderNotificationId?,
    ) {
        val remindersData = getRemindersDataUseCase.execute()

        // An entry adds nothing if its id has no ReminderNotificationId or the factory returns
        // null. flatten merges the remaining per-reminder lists into one.
        val newEvents = remindersData.map {
            val id = ReminderNotificationId.fromId(it.notificationId)

            if (id != null) {
                eventsFactory.buildReminderEvents(
                    it.daysAndTime, id, ReminderNotificationData(
                        it.title, it.description
                    )
                ) ?: emptyList()
            } else emptyList()
        }.flatten()

        if (timeChanged) {
            // Every notification id is cancelled, not only the stored ones, using one event id per
            // weekday: base id plus the DayOfWeek value 1 to 7. For example, a base id of 100
            // cancels 101 to 107.
            ReminderNotificationId.values().forEach { notificationId ->
                reminderManager.cancelReminders(
                    callBackReceiver = receiverClass,
                    eventsIds = ArrayList(DayOfWeek.values().map { dayOfWeek ->
                        NotificationEventId(notificationId.id + dayOfWeek.value)
                    })
                )
            }

            // Scheduling runs after the cancel loop, so the cancel pass cannot remove the newly
            // scheduled events.
            reminderManager.scheduleReminders(
                events = newEvents,
                callBackReceiver = receiverClass
            )
        } else {
            val currentDateTime = timeProvider.getCurrentDateTime()
            // Takes the first event that is on the current weekday and has a matching id. If none
            // matches, or the passed id is null, no notification is sent.
            val reminderEventToSend = newEvents.firstOrNull {
                it.time.toOffsetDateTime().dayOfWeek ==
                        currentDateTime.dayOfWeek &&
                        it.reminderNotificationId == reminderNotificationId
            }

            reminderEventToSend?.let {
                // MOOD_TRACKER goes to onProgress and BREATH to onSynced, while any other id is
                // only logged.
                if (reminderNotificationId == ReminderNotificationId.MOOD_TRACKER) {
                    notificationsHelper.onProgress(
                        reminderEventToSend.data.title,
                        reminderEventToSend.data.description
                    )
                } else if (reminderNotificationId == ReminderNotificationId.BREATH) {
                    notificationsHelper.onSynced(
                        reminderEventToSend.data.title,
                        reminderEventToSend.data.description
                    )
                } else {
                    AppLogger.log(
                        "ReminderNotificationId is not found"
                    )
                }
            }
        }
    }
}
