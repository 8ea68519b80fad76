/*
 * Builds the breath reminder's state record by pairing the view text and notification text from
 * the two injected mappers with fixed actions and the breath notification id. Each invoke asks
 * both mappers again and returns a new record.
 */
package com.jalvivo.bettermeditation.breathing.reminder

import actions.BreathReminderScreen
import actions.OpenOnboarding
import actions.ResetBreathEventAction
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import com.jalvivo.bettermeditation.redux.core.state.ReminderStateData
import app.props.PropsActionFunction
import java.time.DayOfWeek
import java.time.LocalTime

class BreathReminderDataMapper(
    private val breathReminderNotificationMapper: BreathReminderNotificationMapper,
    private val breathReminderViewDataMapper: BreathReminderViewDataMapper,
) : () -> ReminderStateData.ReminderData {
    override fun invoke() = ReminderStateData.ReminderData(
        reminderViewData = breathReminderViewDataMapper.invoke(),
        reminderNotificationData = breathReminderNotificationMapper.invoke(),
        onCloseReminderClicked = ResetBreathEventAction,
        savedSelectedDays = PropsActionFunction<Pair<List<DayOfWeek>, LocalTime>> { BreathReminderScreen },
        resetReminder = PropsActionFunction<Pair<List<DayOfWeek>, LocalTime>> { OpenOnboarding },
        notificationId = ReminderNotificationId.BREATH.id,
    )
}
