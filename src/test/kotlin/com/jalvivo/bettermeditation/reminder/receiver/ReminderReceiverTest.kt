/*
 * Drives the manifest-registered reminder receiver through the real app component under
 * Robolectric. It stores a mood reminder, sends system broadcasts, fires the resulting alarm's
 * PendingIntent and reads the NotificationManager shadow. That work completes asynchronously, so a
 * local settle helper drains the main looper and sleeps until a condition holds.
 */
package com.jalvivo.bettermeditation.reminder.receiver

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.reminder3.ReminderData
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import java.time.LocalTime
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderReceiverTest {

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 s in all, and returns silently on timeout;
     * the following assertion then reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            // idle() runs the tasks queued on the main looper so far, including receiver work
            // posted there.
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    // A mood reminder stored for today: the boot's broadcast sets its weekly alarm again, and the alarm's
    // broadcast reaches the manifest's receiver, which posts the reminder; a time-zone change sets the alarm again.
    @Test
    fun aBootSetsTheStoredReminderAgainAndItsAlarmPostsTheMoodReminder() {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        val component = app.generatedComponent() as AppComponentImpl
        // runBlocking waits for the suspending save, so the reminder is stored before the boot
        // broadcast is sent.
        runBlocking {
            component.createReminderRepository().saveSleep(ReminderData(
                ReminderNotificationId.MOOD_TRACKER.id, "How are you?", "Check in", LocalTime.NOON, listOf(OffsetDateTime.now().dayOfWeek)
            ))
        }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        settle { alarms.scheduledAlarms.isNotEmpty() }

        // single() fails the test unless the boot scheduled exactly one alarm; send() fires the
        // alarm's PendingIntent the way AlarmManager would.
        alarms.scheduledAlarms.single().operation!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        settle { notifications.allNotifications.isNotEmpty() }
        assertEquals("How are you?", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))

        // A time-zone change sets it again too.
        app.getSystemService(AlarmManager::class.java).cancel(alarms.scheduledAlarms.single().operation)
        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        settle { alarms.scheduledAlarms.isNotEmpty() }
        // Exactly one alarm, matching the single stored day.
        assertEquals(1, alarms.scheduledAlarms.size)
    }
}
