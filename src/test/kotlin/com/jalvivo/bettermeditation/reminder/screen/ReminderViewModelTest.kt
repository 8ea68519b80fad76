/*
 * Tests ReminderViewModel against the app's real store and a ReminderViewStateMapper built from
 * real resources, locale and date helpers. Actions are dispatched to the store, and the content
 * helper polls the view model's uiState, draining the main looper, until a Content state that
 * meets a condition appears. The assertions then read the button text, the week's day options,
 * their selection and the form of the time picker.
 */
package com.jalvivo.bettermeditation.reminder.screen

import android.os.Looper
import android.text.format.DateFormat
import app.locale3.AndroidLocaleProvider
import app.props.PropsActionFunction
import app.redux.action.ReminderAction
import app.reminder.event.ReminderNotificationData
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.redux.core.model.reminder.OpenReminderSource
import com.jalvivo.bettermeditation.redux.core.state.ReminderStateData
import com.jalvivo.bettermeditation.reminder.mapper.DayOfWeekNameMapper
import com.jalvivo.bettermeditation.reminder.mapper.ReminderViewStateMapper
import com.jalvivo.bettermeditation.uicomponents.dialog.DialogViewState
import com.jalvivo.bettermeditation.uicomponents.dialog.TimePickerState
import datetime.DateFormatHelper
import datetime.DateTimeProvider
import java.time.DayOfWeek
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminders.BreathReminderViewData

@RunWith(RobolectricTestRunner::class)
class ReminderViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as MeditationApp
    private val store = app.applicationStateMachine
    /**
     * The state machine is started when the test class is built, before anything is dispatched.
     */
    private val states = store.startStateMachine().test()

    /**
     * Polls uiState every 10 ms for up to 5 s and returns the first Content that passes done. On
     * timeout it returns the current uiState cast to Content, which throws ClassCastException if
     * the state is of another kind.
     */
    private fun ReminderViewModel.content(done: (DialogViewState.Content) -> Boolean): DialogViewState.Content {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            (uiState as? DialogViewState.Content)?.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        return uiState as DialogViewState.Content
    }

    // The dialog shows the store's reminder: its texts, the week from the locale's first day, the
    // days toggled in the draft; the time picker opens once a day is chosen.
    @Test
    fun theDialogShowsTheStoresReminderAndTheDaysToggledInIt() {
        val locale = AndroidLocaleProvider(app.resources)
        val viewModel = ReminderViewModel(store, ReminderViewStateMapper(DayOfWeekNameMapper(ResourceStrings(app)), DateTimeProvider(app, locale), DateFormatHelper(app, locale)))
        // The two callback slots of the reminder data share one function that returns ClearDraft.
        val days = PropsActionFunction<Pair<List<DayOfWeek>, LocalTime>> { ReminderAction.ClearDraft }
        val reminder = ReminderStateData.ReminderData(
            BreathReminderViewData("Title", "Text", "Save", "Info", "Info title"),
            ReminderNotificationData("t", "d"), ReminderAction.ClearDraft, days, days, 1,
        )
        // Opening with no days and 19:30 gives a dialog with nothing selected and that time in the
        // picker.
        store.dispatch(ReminderAction.OnReminderButtonClicked(reminder, OpenReminderSource.MoodTracker, emptyList(), LocalTime.of(19, 30)))

        val none = viewModel.content { it.timePickerViewState.localTime == LocalTime.of(19, 30) }
        assertEquals("Save", none.button)
        // SUNDAY first means the week starts on Sunday under the test locale, which fixes the
        // option indexes used below.
        assertEquals(DayOfWeek.SUNDAY, none.options.first().clickAction.dayOfWeek)
        // With no day chosen the picker stays Collapsed; the cast throws otherwise.
        val collapsed = none.timePickerViewState as TimePickerState.Collapsed
        // The formatted time follows the device's 24-hour setting: "19:30" in 24-hour form, "07:30
        // PM" otherwise.
        assertEquals(if (DateFormat.is24HourFormat(app)) "19:30" else "07:30 PM", collapsed.formattedTime)

        store.dispatch(ReminderAction.OnDayClicked(DayOfWeek.MONDAY))
        val monday = viewModel.content { it.options.any { option -> option.selected } }
        // In the Sunday-first week MONDAY is index 1, so only the second option is selected.
        assertEquals(listOf(false, true, false, false, false, false, false), monday.options.map { it.selected })
        assertTrue(monday.timePickerViewState is TimePickerState.Expanded)

        // Each option carries its own click action; dispatching MONDAY's action toggles the day
        // off again.
        store.dispatch(monday.options[1].clickAction)
        // On timeout content returns whatever Content is current, so the outer check is what fails
        // the test.
        assertTrue(viewModel.content { it.options.none { option -> option.selected } }.options.none { it.selected })
    }
}
