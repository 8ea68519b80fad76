/*
 * Exercises the reminder flow end to end through the app's own state machine under Robolectric.
 * Dispatched actions pass through the reminder middleware, which saves days, schedules or cancels
 * alarms and emits ReminderEffect values. The class subscribes to states and effects when it is
 * built, and after each dispatch await polls, draining the main looper, until the newest state
 * shows the expected change. Effects and the AlarmManager shadow are checked only after the
 * matching state has settled.
 */
package com.jalvivo.bettermeditation.reminder.redux

import android.app.AlarmManager
import android.os.Looper
import androidx.core.content.getSystemService
import app.props.PropsActionFunction
import app.redux.action.ReminderAction
import app.reminder.event.ReminderNotificationData
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import com.jalvivo.bettermeditation.redux.core.event.ReminderNotification
import com.jalvivo.bettermeditation.redux.core.model.reminder.OpenReminderSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.ReminderStateData
import effect.ReminderEffect
import java.time.DayOfWeek
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminders.BreathReminderViewData

@RunWith(RobolectricTestRunner::class)
class ReminderMiddlewareTest {
    private val app = RuntimeEnvironment.getApplication() as MeditationApp
    private val store = app.applicationStateMachine
    /**
     * Both recorders subscribe in field initializers, before any dispatch, so they see every state
     * and every effect in order.
     */
    private val states = store.startStateMachine().test()
    private val effects = store.reminderEffects.test()

    /**
     * Polls every 10 ms for up to 5 s, idling the main looper each time; on timeout it returns
     * without failing and leaves that to the next assertion.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Looks only at the newest state; an empty recorder counts as not done.
     */
    private fun awaitState(done: (ApplicationState) -> Boolean) = await { states.values().lastOrNull()?.let(done) == true }

    // Saving the dialog stores the days and time and schedules a weekly alarm on each chosen day;
    // reopening the dialog shows the stored days, and saving no days cancels the alarms.
    @Test
    fun savingTheDialogSchedulesAWeeklyAlarmOnEachChosenDay() {
        // Yields ClearDraft for any days and time; it fills both callback slots of the reminder
        // data.
        val none = PropsActionFunction<Pair<List<DayOfWeek>, LocalTime>> { ReminderAction.ClearDraft }
        val reminder = ReminderStateData.ReminderData(
            BreathReminderViewData("Title", "Text", "Save", "Info", "Info title"),
            ReminderNotificationData("Mood", "How do you feel?"), ReminderAction.InitializeReminder, none, none,
            ReminderNotificationId.MOOD_TRACKER.id,
        )
        // Opening the dialog with MONDAY seeds the draft from the given days.
        store.dispatch(ReminderAction.OnReminderButtonClicked(reminder, OpenReminderSource.MoodTracker, listOf(DayOfWeek.MONDAY), LocalTime.of(9, 0)))
        awaitState { it.reminderState.draftSelectedDays == listOf(DayOfWeek.MONDAY) }
        // FRIDAY is not in the draft, so the click adds it and the draft grows to two days.
        store.dispatch(ReminderAction.OnDayClicked(DayOfWeek.FRIDAY))
        awaitState { it.reminderState.draftSelectedDays.size == 2 }
        // Done copies the draft into savedSelectedDays together with the chosen time, 20:15.
        store.dispatch(ReminderAction.OnDoneClicked(LocalTime.of(20, 15)))
        awaitState { it.reminderState.savedSelectedDays.size == 2 }

        val alarms = shadowOf(app.getSystemService<AlarmManager>()!!)
        await { effects.values().isNotEmpty() }
        assertEquals(2, alarms.scheduledAlarms.size)
        // INTERVAL_DAY * 7 is one week, 604,800,000 ms, so each alarm repeats on the same weekday.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarms.scheduledAlarms.first().intervalMs)
        // Saving a non-empty set of days yields exactly one effect, REMINDERS_ON.
        assertEquals(listOf(ReminderEffect.ShowNotification(ReminderNotification.REMINDERS_ON)), effects.values())

        // Clicking a day already in the draft removes it: MONDAY goes and FRIDAY stays.
        store.dispatch(ReminderAction.OnDayClicked(DayOfWeek.MONDAY))
        awaitState { it.reminderState.draftSelectedDays == listOf(DayOfWeek.FRIDAY) }
        // Reopening with an empty list and MIDNIGHT still shows both saved days and 20:15, so the
        // stored reminder wins over the values passed here.
        store.dispatch(ReminderAction.OnReminderButtonClicked(reminder, OpenReminderSource.MoodTracker, emptyList(), LocalTime.MIDNIGHT))
        awaitState { it.reminderState.draftSelectedDays.size == 2 }
        assertEquals(LocalTime.of(20, 15), states.values().last().reminderState.reminderTime)

        // Both clicks remove saved days, leaving an empty draft.
        store.dispatch(ReminderAction.OnDayClicked(DayOfWeek.MONDAY))
        store.dispatch(ReminderAction.OnDayClicked(DayOfWeek.FRIDAY))
        awaitState { it.reminderState.draftSelectedDays.isEmpty() }
        store.dispatch(ReminderAction.OnDoneClicked(LocalTime.of(20, 15)))
        awaitState { it.reminderState.savedSelectedDays.isEmpty() }
        // Saving no days gives a second effect, REMINDERS_OFF, and the shadow shows that no alarms
        // remain.
        await { effects.values().size == 2 }
        assertEquals(0, alarms.scheduledAlarms.size)
        assertEquals(ReminderEffect.ShowNotification(ReminderNotification.REMINDERS_OFF), effects.values().last())
    }
}
