/*
 * Builds the reminder dialog's view state from ReminderState. It orders the weekday options from
 * the first day of the week and marks the draft-selected days. It copies the texts from the
 * reminder data and wires the done and clear actions. It shows an expanded or collapsed time
 * picker depending on whether any day is selected.
 */
package com.jalvivo.bettermeditation.reminder.mapper

import app.redux.action.ReminderAction
import android.text.format.DateFormat
import com.jalvivo.bettermeditation.redux.core.state.ReminderState
import com.jalvivo.bettermeditation.uicomponents.dialog.DayOption
import com.jalvivo.bettermeditation.uicomponents.dialog.DialogViewState
import com.jalvivo.bettermeditation.uicomponents.dialog.TimePickerState
import datetime.DateFormatHelper
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import app.props.PropsActionFunction
import app.time2.TimeProvider

class ReminderViewStateMapper(
    val dayOfWeekNameMapper: DayOfWeekNameMapper,
    val timeProvider: TimeProvider,
    val dateFormatProvider: DateFormatHelper,
) {

    /**
     * DayOfWeek.value runs from 1 for MONDAY to 7 for SUNDAY. If the first day is SUNDAY, dayPivot
     * is 6, drop(6) gives SUNDAY, and take(6) appends MONDAY through SATURDAY. If it is MONDAY,
     * the pivot is 0 and the natural order stays.
     */
    internal val mapToViewState: (ReminderState) -> DialogViewState.Content = { state ->
        val dayPivot = timeProvider.getFirstDayOfWeek().value - 1
        val is24HourFormat = timeProvider.is24HourFormat()
        // Rotate the week so that it starts on the first day of the week
        val days =
            DayOfWeek.values().drop(dayPivot) + (DayOfWeek.values().take(dayPivot))
        val options = days.map {
            // Each option pairs its label and its draft-selected flag with an OnDayClicked action
            // for that day, passed positionally as the third argument.
            DayOption(
                day = dayOfWeekNameMapper.mapToShortName(it),
                selected = it in state.draftSelectedDays,
                ReminderAction.OnDayClicked(it),
            )
        }
        val title = state.getReminderData().reminderViewData.title
        val description = state.getReminderData().reminderViewData.description
        val buttonText = state.getReminderData().reminderViewData.buttonText
        val infoTitle = state.getReminderData().reminderViewData.infoTitle
        val infoDescription = state.getReminderData().reminderViewData.infoDescription
        val savedValue = state.reminderTime
        val onDoneClicked = PropsActionFunction<LocalTime> { ReminderAction.OnDoneClicked(it) }
        val onClearClicked = ReminderAction.ClearDraft
        val timePickerState: TimePickerState = run {
            // With any day selected, the picker expands at the saved time; otherwise it collapses
            // to that time as text, for example 19:05 shown as "19:05" or, in an English locale,
            // "07:05 PM". The text pattern follows DateFormat.is24HourFormat on the helper's
            // context, while the flag passed along comes from the TimeProvider, so the two can
            // differ.
            if (options.any { it.selected }) TimePickerState.Expanded(is24HourFormat, savedValue)
            else TimePickerState.Collapsed(
                savedValue.format(
                    DateTimeFormatter.ofPattern(
                        if (DateFormat.is24HourFormat(dateFormatProvider.context)) "HH:mm" else "hh:mm a",
                        dateFormatProvider.localeProvider.getCurrentLocale(),
                    )
                ),
                is24HourFormat,
                savedValue
            )
        }
        DialogViewState.Content(
            title = title,
            description = description,
            button = buttonText,
            infoTitle = infoTitle,
            infoDescription = infoDescription,
            options = options,
            doneAction = onDoneClicked,
            closeAction = onClearClicked,
            timePickerViewState = timePickerState,
        )
    }


}
