/*
 * Runs ReminderReceiverHandler against a real in-memory Room reminder database, the platform
 * AlarmManager under Robolectric, and a recording SyncListener as the place notifications are
 * posted. With its boolean argument true, the handler schedules alarms from the stored reminders
 * and posts nothing. With it false, it posts the stored reminder only when the given notification
 * id matches the stored one. Each listener call is appended to posted, so the assertions read what
 * was posted and in what order.
 */
package com.jalvivo.bettermeditation.reminder.receiver

import android.app.AlarmManager
import androidx.core.content.getSystemService
import androidx.room.Room
import app.locale3.AndroidLocaleProvider
import app.reminder3.ReminderData
import app.storage.DaoHolder
import app.sync.SyncListener
import com.jalvivo.bettermeditation.data.reminder.database.ReminderDatabase
import com.jalvivo.bettermeditation.data.reminder.mapper.ReminderMapper
import com.jalvivo.bettermeditation.data.reminder.repository.ReminderRepositoryImpl
import com.jalvivo.bettermeditation.domain.reminder.interactors.GetRemindersUseCase
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import datetime.DateTimeProvider
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import java.time.LocalTime
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminder.AlarmReminderManager
import reminder.ReminderEventFactory

@RunWith(RobolectricTestRunner::class)
class ReminderReceiverHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each entry is the callback's prefix followed by tag/message; onProgress with the stored
     * reminder gives "mood How are you?/Check in".
     */
    private val posted = mutableListOf<String>()
    private val notifications = object : SyncListener {
        // Reading syncCompletable throws, so the test fails if the handler touches it.
        override val syncCompletable: SingleFlatMapCompletable<*> get() = throw UnsupportedOperationException()
        override fun onSynced(tag: String, message: String) { posted += "breath $tag/$message" }
        override fun onProgress(tag: String, message: String) { posted += "mood $tag/$message" }
        override fun cancel() = Unit
        override fun retry() = Unit
        override fun showIntercomNotification() = Unit
    }

    @Test
    fun aTimeChangeReschedulesStoredRemindersAndAnAlarmPostsTodaysNotification() = runBlocking {
        // Robolectric runs the test on the main thread, so without allowMainThreadQueries Room
        // would reject the DAO calls made inside runBlocking.
        val db = Room.inMemoryDatabaseBuilder(context, ReminderDatabase::class.java).allowMainThreadQueries().build()
        val repository = ReminderRepositoryImpl(DaoHolder(db.reminderDao()), ReminderMapper())
        // The days are taken from the current date: one stored day is always today and the other
        // is two days later; DayOfWeek.plus wraps, so SATURDAY gives MONDAY.
        val today = OffsetDateTime.now().dayOfWeek
        // Two days on one reminder under the MOOD_TRACKER id; its title and text are what a post
        // must carry.
        repository.saveSleep(ReminderData(ReminderNotificationId.MOOD_TRACKER.id, "How are you?", "Check in", LocalTime.NOON, listOf(today, today.plus(2))))
        val timeProvider = DateTimeProvider(context, AndroidLocaleProvider(context.resources))
        val handler = ReminderReceiverHandler(notifications, AlarmReminderManager(context), ReminderEventFactory(timeProvider), GetRemindersUseCase(repository), timeProvider)

        handler.handleMoodTrackerReminderEvent(true, ReminderReceiver::class.java, null)
        // Two alarms, one for each stored day, show that each day is scheduled separately.
        assertEquals(2, shadowOf(context.getSystemService<AlarmManager>()!!).scheduledAlarms.size)
        assertEquals(emptyList<String>(), posted)

        // A BREATH id does not match the stored MOOD_TRACKER reminder, so nothing is posted.
        handler.handleMoodTrackerReminderEvent(false, ReminderReceiver::class.java, ReminderNotificationId.BREATH)
        assertEquals(emptyList<String>(), posted)
        handler.handleMoodTrackerReminderEvent(false, ReminderReceiver::class.java, ReminderNotificationId.MOOD_TRACKER)
        assertEquals(listOf("mood How are you?/Check in"), posted)
    }
}
