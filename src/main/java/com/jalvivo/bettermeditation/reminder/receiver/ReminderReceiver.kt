/*
 * Handles reminder broadcasts and also time-zone-change and boot broadcasts. It works out whether
 * the intent is a time update, reads the event id extra and passes both to ReminderReceiverHandler
 * inside launch. The handler does the scheduling or notification work.
 */
package com.jalvivo.bettermeditation.reminder.receiver

import android.content.Context
import android.content.Intent
import com.jalvivo.bettermeditation.appcore.utils.boradcast.launch
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import logging.AppLogger

public class ReminderReceiver : BaseReceiver() {

    private val intentActions = listOf(
        Intent.ACTION_TIMEZONE_CHANGED,
        Intent.ACTION_BOOT_COMPLETED
    )

    /**
     * Must be assigned before the launched block runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var receiverHandler: ReminderReceiverHandler

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // A null intent, or any action not in the list, counts as an ordinary reminder firing and
        // not as a time update.
        val isTimeUpdate = intent?.action in intentActions

        AppLogger.log(
            "Handle workout reminder event: $isTimeUpdate, intent action = ${intent?.action}"
        )

        // A missing extra yields 0 and a null intent yields null, and either value goes to fromId
        // unchanged.
        val eventId = intent?.getIntExtra("event_id", 0)

        AppLogger.log(
            "Event id: $eventId, timeChanged: $isTimeUpdate"
        )

        launch {
            receiverHandler.handleMoodTrackerReminderEvent(
                timeChanged = isTimeUpdate,
                receiverClass = ReminderReceiver::class.java,
                reminderNotificationId = ReminderNotificationId.fromId(eventId)
            )
        }
    }
}
