package com.jalvivo.bettermeditation.data.moodtracker

import android.content.Context
import androidx.room.Room
import app.locale3.AndroidLocaleProvider
import app.mood.model.DayMood
import app.reminder3.ReminderData
import app.sessions.SessionSettings
import app.sessions.SessionStore
import com.jalvivo.bettermeditation.data.moodtracker.database.MoodDatabase
import com.jalvivo.bettermeditation.data.moodtracker.mapper.DayMoodMapper
import com.jalvivo.bettermeditation.data.moodtracker.repository.FirstOpenTimeRepositoryImpl
import com.jalvivo.bettermeditation.data.moodtracker.repository.MoodTrackerRepositoryImpl
import com.jalvivo.bettermeditation.data.reminder.database.ReminderDatabase
import com.jalvivo.bettermeditation.data.reminder.mapper.ReminderMapper
import com.jalvivo.bettermeditation.data.reminder.repository.ReminderRepositoryImpl
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.DeleteTodayMoodUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.GetMoodCountUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodNoteUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodOptionUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.domain.reminder.interactors.GetRemindersUseCase
import com.jalvivo.bettermeditation.domain.reminder.interactors.SaveReminderDataUseCase
import app.storage.DaoHolder
import datetime.DateTimeProvider
import java.time.DayOfWeek
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage2.PreferencesHolder

@RunWith(RobolectricTestRunner::class)
class MoodTrackerStorageTest {
    private val context = RuntimeEnvironment.getApplication()
    private val timeProvider = DateTimeProvider(context, AndroidLocaleProvider(context.resources))
    private val preferences = PreferencesHolder(context.getSharedPreferences("mood_test", Context.MODE_PRIVATE))

    @Test
    fun aPickedMoodIsStoredThenChangedNotedAndDeletedWithTheDay() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, MoodDatabase::class.java).build()
        val repository = MoodTrackerRepositoryImpl(SessionStore(db.moodDao(), timeProvider, preferences), DayMoodMapper())
        val moods = GetMoodCountUseCase(repository)

        UpdateMoodOptionUseCase(repository).execute(UpdateMoodOptionUseCase.Request(null, MoodOption.GOOD))
        val stored = (moods.execute() as List<*>).single() as DayMood
        assertEquals(MoodOption.GOOD, stored.option)

        UpdateMoodOptionUseCase(repository).execute(UpdateMoodOptionUseCase.Request(stored.id, MoodOption.BAD))
        UpdateMoodNoteUseCase(repository).execute(UpdateMoodNoteUseCase.Request(stored.id, "tired"))
        assertEquals(listOf(stored.copy(option = MoodOption.BAD, note = "tired")), moods.execute())

        DeleteTodayMoodUseCase(repository, timeProvider).execute()
        assertEquals(emptyList<DayMood>(), moods.execute())
        db.close()
    }

    @Test
    fun aSavedReminderIsReadBackAndReplacedUnderItsNotificationId() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, ReminderDatabase::class.java).build()
        val repository = ReminderRepositoryImpl(DaoHolder(db.reminderDao()), ReminderMapper())
        val reminder = ReminderData(7, "title", "text", LocalTime.of(8, 30), listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY))

        assertNull(repository.fetchSleep(7))
        SaveReminderDataUseCase(repository).execute(reminder)
        SaveReminderDataUseCase(repository).execute(reminder.copy(time = LocalTime.of(21, 0)))
        assertEquals(listOf(reminder.copy(time = LocalTime.of(21, 0))), GetRemindersUseCase(repository).execute())
        db.close()
    }

    @Test
    fun theFirstOpenTimeIsKeptAsSecondsOfDay() {
        val store = FirstOpenTimeRepositoryImpl(SessionSettings(timeProvider, preferences))
        store.setTime(LocalTime.of(19, 45))
        assertEquals(LocalTime.of(19, 45), store.getTime())
    }
}
