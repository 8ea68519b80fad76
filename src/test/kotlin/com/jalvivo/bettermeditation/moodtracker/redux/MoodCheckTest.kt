package com.jalvivo.bettermeditation.moodtracker.redux

import android.os.Looper
import app.mood.model.DayMood
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.redux.core.state.MoodsState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class MoodCheckTest {
    private val app = RuntimeEnvironment.getApplication() as MeditationApp
    private val component = app.generatedComponent() as AppComponentImpl
    private val store = app.applicationStateMachine
    private val states = store.startStateMachine().test()
    private val moods = component.moodTrackerRepositoryProvider.get()
    private val tracked = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val logTree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            Regex("Action : (\\S+)").find(message)?.let { tracked += it.groupValues[1] }
        }
    }

    @Before
    fun sendAnalytics() {
        component.analyticsProvider.get().ready = true
        Timber.plant(logTree)
    }

    @After
    fun stop() = Timber.uproot(logTree)

    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10000
        var value = read()
        while (!done(value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = read()
        }
        return value
    }

    private fun awaitMoods(done: (List<DayMood>) -> Boolean) = await({ runBlocking { moods.getDayMoods(Long.MAX_VALUE) } }, done)

    // Picking a mood saves a new entry for the day and tracks the tap; once the day's mood is
    // loaded, changing it updates that entry instead of adding one.
    @Test
    fun pickingAMoodSavesItAndChangingItUpdatesTheDaysEntry() {
        store.dispatch(MoodActions.MoodOptionCheck(MoodOption.GOOD))
        val saved = awaitMoods { it.isNotEmpty() }.single()
        assertEquals(MoodOption.GOOD, saved.option)
        assertTrue(await({ tracked.toList() }) { "mood_check_tap" in it }.contains("mood_check_tap"))

        store.dispatch(MoodActions.UpdateMoodsState(MoodsState.Loaded(listOf(saved), saved.timestamp)))
        store.dispatch(MoodActions.UpdateMoodOption(MoodOption.BAD, null))
        assertEquals(listOf(saved.id to MoodOption.BAD), awaitMoods { it.single().option == MoodOption.BAD }.map { it.id to it.option })
        // The plan card's change of today's mood is the same update.
        store.dispatch(MoodActions.UpdateTodayMoodOption(MoodOption.GOOD, PlanTime.EVENING))
        assertEquals(listOf(saved.id to MoodOption.GOOD), awaitMoods { it.single().option == MoodOption.GOOD }.map { it.id to it.option })
    }

    // A note tap on the loaded day's mood is an add, then an edit once its note is saved; skipping the day's check-in from the plan removes
    // its entry and is tracked.
    @Test
    fun aNoteIsSavedOnTheDaysMoodAndSkippingRemovesIt() {
        store.dispatch(MoodActions.MoodOptionCheck(MoodOption.GOOD))
        val saved = awaitMoods { it.isNotEmpty() }.single()
        // The check's own reload of the day's moods lands first: a later one would bring back the mood without its note.
        await({ states.values().last().moodTrackerState.moods }) { it.isNotEmpty() }
        store.dispatch(MoodActions.UpdateMoodsState(MoodsState.Loaded(listOf(saved), saved.timestamp)))
        store.dispatch(MoodActions.OnNoteClicked())
        assertTrue(await({ tracked.toList() }) { "add_mood_note_tap" in it }.contains("add_mood_note_tap"))
        store.dispatch(MoodActions.UpdateMoodNote("Calm day"))
        assertEquals("Calm day", awaitMoods { it.singleOrNull()?.note == "Calm day" }.single().note)
        // With a note on the day's mood, once the store has reloaded it, a note tap is an edit.
        await({ states.values().last().moodTrackerState.selectedMood?.note }) { it == "Calm day" }
        store.dispatch(MoodActions.OnNoteClicked())
        assertTrue(await({ tracked.toList() }) { "edit_note_tap" in it }.contains("edit_note_tap"))

        store.dispatch(MoodActions.OnSkipClicked(PlanTime.MORNING))
        assertTrue(awaitMoods { it.isEmpty() }.isEmpty())
        assertTrue(await({ tracked.toList() }) { "skip_mood_note_tap" in it }.contains("skip_mood_note_tap"))
    }
}
