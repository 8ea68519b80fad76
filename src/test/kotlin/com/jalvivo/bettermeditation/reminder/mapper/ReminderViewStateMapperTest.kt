package com.jalvivo.bettermeditation.reminder.mapper

import android.text.format.DateFormat
import app.locale3.AndroidLocaleProvider
import app.props.PropsActionFunction
import app.redux.action.Action
import app.redux.action.ReminderAction
import app.reminder.event.ReminderNotificationData
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.redux.core.state.ReminderState
import com.jalvivo.bettermeditation.redux.core.state.ReminderStateData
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
import reminders.BreathReminderViewData

@RunWith(RobolectricTestRunner::class)
class ReminderViewStateMapperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theWeekStartsOnTheLocalesFirstDayAndThePickerOpensOnceADayIsChosen() {
        val locale = AndroidLocaleProvider(context.resources)
        val mapper = ReminderViewStateMapper(DayOfWeekNameMapper(ResourceStrings(context)), DateTimeProvider(context, locale), DateFormatHelper(context, locale))
        val days = PropsActionFunction<Pair<List<DayOfWeek>, LocalTime>> { ReminderAction.ClearDraft }
        val data = ReminderStateData.ReminderData(
            BreathReminderViewData("Title", "Text", "Save", "Info", "Info title"),
            ReminderNotificationData("t", "d"), object : Action {}, days, days, 1,
        )
        val state = ReminderState(reminderTime = LocalTime.of(19, 30), reminderViewState = data)

        val none = mapper.mapToViewState(state)
        assertEquals(DayOfWeek.SUNDAY, none.options.first().clickAction.dayOfWeek)
        assertEquals("Save", none.button)
        val collapsed = none.timePickerViewState as TimePickerState.Collapsed
        assertEquals(if (DateFormat.is24HourFormat(context)) "19:30" else "07:30 PM", collapsed.formattedTime)

        val chosen = mapper.mapToViewState(state.copy(draftSelectedDays = listOf(DayOfWeek.MONDAY)))
        assertEquals(listOf(false, true, false, false, false, false, false), chosen.options.map { it.selected })
        assertTrue(chosen.timePickerViewState is TimePickerState.Expanded)
    }
}
