/*
 * Models what the reminder dialog can show. Content carries every text, the day options, the
 * picker state and the done and close actions, while Empty carries nothing at all.
 */
package com.jalvivo.bettermeditation.uicomponents.dialog

import app.redux.action.ReminderAction
import app.props.PropsActionFunction
import java.time.LocalTime

internal sealed interface DialogViewState {
    data class Content(
        val title: String,
        val description: String,
        val button: String,
        val infoTitle: String,
        val infoDescription: String,
        val options: List<DayOption>,
        val doneAction: PropsActionFunction<LocalTime>,
        val closeAction: ReminderAction.ClearDraft,
        val timePickerViewState: TimePickerState
    ) : DialogViewState

    object Empty : DialogViewState
}
