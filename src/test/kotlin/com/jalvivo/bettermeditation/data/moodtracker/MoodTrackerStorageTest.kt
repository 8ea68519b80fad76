/*
 * Runs the mood tracker's repositories and use cases against real Room databases and shared
 * preferences. One test edits a single mood, closes and reopens a file-backed database to see the
 * edits persist, then deletes today's mood. Another saves a reminder twice under one key, and
 * another round-trips the first-open time. The last sends debug-panel actions into the debug
 * middleware and polls the repository until each one takes effect.
 */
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
import app.redux.action.Action
import app.redux.action.AddMoodItem
import app.redux.action.ClearOnboarding
import app.redux.action.DeleteAllMoods
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolderImpl
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.DeleteAllMoodsUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetMoodNotesEnabledUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetReminderEnabledUseCase
import com.jalvivo.bettermeditation.moodtracker.debug.MoodTrackerDebugMiddleware
import com.jalvivo.bettermeditation.moodtracker.navigation.MoodTrackerNavigationContext
import com.jalvivo.bettermeditation.moodtracker.navigation.MoodTrackerNavigator
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertTrue

@RunWith(RobolectricTestRunner::class)
class MoodTrackerStorageTest {
    private val context = RuntimeEnvironment.getApplication()
    private val timeProvider = DateTimeProvider(context, AndroidLocaleProvider(context.resources))
    private val preferences = PreferencesHolder(context.getSharedPreferences("mood_test", Context.MODE_PRIVATE))

    @Test
    fun aPickedMoodIsStoredThenChangedNotedAndDeletedWithTheDay() = runBlocking {
        // A named file database, unlike the in-memory ones below, keeps its data after close, and
        // the reopen step relies on that.
        var db = Room.databaseBuilder(context, MoodDatabase::class.java, "mood.db").build()
        var repository = MoodTrackerRepositoryImpl(SessionStore(db.moodDao(), timeProvider, preferences), DayMoodMapper())
        var moods = GetMoodCountUseCase(repository)

        // A null id makes the use case add a new mood, as the single entry read next shows.
        UpdateMoodOptionUseCase(repository).execute(UpdateMoodOptionUseCase.Request(null, MoodOption.GOOD))
        // The result of execute is cast to a list of DayMood, and single() fails unless exactly
        // one mood exists.
        val stored = (moods.execute() as List<*>).single() as DayMood
        assertEquals(MoodOption.GOOD, stored.option)

        // Passing the stored id edits that mood rather than adding another one.
        UpdateMoodOptionUseCase(repository).execute(UpdateMoodOptionUseCase.Request(stored.id, MoodOption.BAD))
        UpdateMoodNoteUseCase(repository).execute(UpdateMoodNoteUseCase.Request(stored.id, "tired"))
        db.close() // the moods outlive a restart
        // Reopening builds a new database, repository and use case, so the next read cannot come
        // from objects of the first run.
        db = Room.databaseBuilder(context, MoodDatabase::class.java, "mood.db").build()
        repository = MoodTrackerRepositoryImpl(SessionStore(db.moodDao(), timeProvider, preferences), DayMoodMapper())
        moods = GetMoodCountUseCase(repository)
        // Only option and note differ from the first read; the id and every other field stay the
        // same.
        assertEquals(listOf(stored.copy(option = MoodOption.BAD, note = "tired")), moods.execute())

        // Removing today's mood leaves the list empty, since the one mood created in this test was
        // the only one stored.
        DeleteTodayMoodUseCase(repository, timeProvider).execute()
        assertEquals(emptyList<DayMood>(), moods.execute())
        db.close()
    }

    @Test
    fun aSavedReminderIsReadBackAndReplacedUnderItsNotificationId() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, ReminderDatabase::class.java).build()
        val repository = ReminderRepositoryImpl(DaoHolder(db.reminderDao()), ReminderMapper())
        // The first argument, 7, is the key that fetchSleep takes. The reminder is set for 8:30 on
        // Monday and Friday.
        val reminder = ReminderData(7, "title", "text", LocalTime.of(8, 30), listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY))

        assertNull(repository.fetchSleep(7))
        SaveReminderDataUseCase(repository).execute(reminder)
        // The second save uses the same key 7 with a later time.
        SaveReminderDataUseCase(repository).execute(reminder.copy(time = LocalTime.of(21, 0)))
        // Only one reminder comes back, with the later time, so the second save replaced the first
        // instead of adding to it.
        assertEquals(listOf(reminder.copy(time = LocalTime.of(21, 0))), GetRemindersUseCase(repository).execute())
        db.close()
    }

    @Test
    fun theFirstOpenTimeIsKeptAsSecondsOfDay() {
        val store = FirstOpenTimeRepositoryImpl(SessionSettings(timeProvider, preferences))
        // The time is written through the settings and read back by the same store.
        store.setTime(LocalTime.of(19, 45))
        assertEquals(LocalTime.of(19, 45), store.getTime())
    }

    @Test
    fun theDebugPanelsActionsAddAMoodClearOnboardingAndDeleteAllMoods() = runBlocking {
        // An in-memory database is enough here, since nothing is reopened.
        val db = Room.inMemoryDatabaseBuilder(context, MoodDatabase::class.java).build()
        val repository = MoodTrackerRepositoryImpl(SessionStore(db.moodDao(), timeProvider, preferences), DayMoodMapper())
        val middleware = MoodTrackerDebugMiddleware(
            MoodTrackerNavigator(MoodTrackerNavigationContext(NavControllerHolderImpl(), ResourceStrings(context))),
            DeleteAllMoodsUseCase(repository), DeleteTodayMoodUseCase(repository, timeProvider),
            SetMoodNotesEnabledUseCase(repository), SetReminderEnabledUseCase(repository), UpdateMoodOptionUseCase(repository),
        )
        // A PublishSubject delivers only the actions sent after a subscription, so every
        // middleware subscribes before the first onNext.
        val actions = PublishSubject.create<Action>()
        // The state supplier throws if it is called, so any handler that reads state fails.
        middleware.middlewares.forEach { it(actions) { error("the debug handlers read no state") }.subscribe() }
        val moods = GetMoodCountUseCase(repository)
        // Handlers may finish after onNext returns. Each check is therefore polled up to 100
        // times, 20 ms apart (about two seconds), with one final check after the loop.
        suspend fun awaitUntil(check: suspend () -> Boolean): Boolean {
            repeat(100) { if (check()) return true; Thread.sleep(20) }
            return check()
        }

        actions.onNext(AddMoodItem)
        assertTrue(awaitUntil { (moods.execute() as List<*>).size == 1 })
        // The mood added from the debug panel has the GOOD option.
        assertEquals(MoodOption.GOOD, ((moods.execute() as List<*>).single() as DayMood).option)
        repository.setNotificationsEnabled(true)
        actions.onNext(ClearOnboarding)
        // Waits until isDismissed() reports false after ClearOnboarding.
        assertTrue(awaitUntil { !repository.isDismissed() })
        actions.onNext(DeleteAllMoods)
        // Waits until DeleteAllMoods has emptied the list.
        assertTrue(awaitUntil { (moods.execute() as List<*>).isEmpty() })
        db.close()
    }
}
