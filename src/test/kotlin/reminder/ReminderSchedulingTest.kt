/*
 * Checks that ReminderEventFactory turns weekdays and one time of day into events at each day's
 * next occurrence. It also checks that AlarmReminderManager schedules one weekly repeating alarm
 * per event and cancels them by id. Robolectric's shadow AlarmManager shows the scheduled alarms,
 * and the empty Receiver gives them a BroadcastReceiver class to target.
 */
package reminder

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.getSystemService
import app.locale3.AndroidLocaleProvider
import app.reminder.event.NotificationEventId
import app.reminder.event.ReminderNotificationData
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import datetime.DateTimeProvider
import java.time.DayOfWeek
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderSchedulingTest {
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = Unit
    }

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun eachChosenDayGetsAWeeklyAlarmAtItsNextTimeAndCancelRemovesThem() {
        val timeProvider = DateTimeProvider(context, AndroidLocaleProvider(context.resources))
        val now = OffsetDateTime.now()
        // Midnight, so today's time is not still ahead of now.
        val passed = java.time.LocalTime.MIDNIGHT
        val tomorrow = now.plusDays(1).dayOfWeek
        val events = ReminderEventFactory(timeProvider).buildReminderEvents(
            listOf(now.dayOfWeek, tomorrow) to passed, ReminderNotificationId.MOOD_TRACKER, ReminderNotificationData("t", "d")
        )
        // Today's time has passed, so today's reminder moves a week on and tomorrow's comes first.
        assertEquals(listOf(tomorrow, now.dayOfWeek), events.map { it.time.dayOfWeek })
        // For example, run on a Monday at 10:00, the Tuesday event falls tomorrow at midnight and
        // the Monday event falls next Monday, 7 days on.
        assertEquals(7L, ChronoUnit.DAYS.between(now.toLocalDate(), events[1].time.toLocalDate()))
        // No days give no events.
        assertTrue(ReminderEventFactory(timeProvider).buildReminderEvents(emptyList<DayOfWeek>() to passed, ReminderNotificationId.MOOD_TRACKER, ReminderNotificationData("t", "d")).isEmpty())

        val manager = AlarmReminderManager(context)
        manager.scheduleReminders(events, Receiver::class.java)
        val alarms = shadowOf(context.getSystemService<AlarmManager>()!!)
        // Sorting both sides ignores the order in which the alarms were set; equal lists mean one
        // alarm per event.
        assertEquals(events.map { it.time.toInstant().toEpochMilli() }.sorted(), alarms.scheduledAlarms.map { it.triggerAtMs }.sorted())
        // Only the first alarm is checked: 7 × 86,400,000 = 604,800,000 ms.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarms.scheduledAlarms.first().intervalMs)

        manager.cancelReminders(Receiver::class.java, ArrayList(events.map { NotificationEventId(it.id) }))
        // Cancelling by the events' ids removes every alarm set above.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
