/*
 * Sealed set of reminder actions, so a when over ReminderAction can cover every case without an
 * else branch.
 */
package app.redux.action

import com.jalvivo.bettermeditation.redux.core.model.reminder.OpenReminderSource
import com.jalvivo.bettermeditation.redux.core.state.ReminderStateData.ReminderData
import java.time.DayOfWeek
import java.time.LocalTime

sealed interface ReminderAction : Action {
    object ClearDraft : ReminderAction
    data class OnDayClicked(val dayOfWeek: DayOfWeek) : ReminderAction
    data class OnDoneClicked(val localTime: LocalTime) : ReminderAction
    /**
     * Both defaults are evaluated on each construction: days default to Monday, Wednesday and
     * Friday, and the time to the clock's current time when the action is created.
     */
    data class OnReminderButtonClicked(
        val viewData: ReminderData,
        val openReminderSource: OpenReminderSource,
        val preselectDay: List<DayOfWeek> = listOf(
            DayOfWeek.MONDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.FRIDAY
        ),
        val preselectTime: LocalTime = LocalTime.now(),
    ) : ReminderAction
    object SaveClicked : ReminderAction
    /**
     * The time may be null, so anything handling this action must cover a reminder with no loaded
     * time.
     */
    data class ReminderTimeLoaded(val time: LocalTime?) : ReminderAction
    data class UpdateDraftSelectedDays(val days: List<DayOfWeek>) : ReminderAction
    data class UpdateReminderTime(val time: LocalTime) : ReminderAction
    data class UpdateSavedSelectedDays(val days: List<DayOfWeek>) : ReminderAction
    data class LoadReminderTime(val notificationId: Int) : ReminderAction
    object InitializeReminder : ReminderAction
}
