/*
 * Builds the mood reminder's ReminderData from a MoodTrackerState. The screen text comes from the
 * view-data mapper and the notification text from the title provider, and the close, save and
 * cancel actions are wired in as fixed values.
 */
package com.jalvivo.bettermeditation.moodtracker.reminder

import app.props.PropsActionFunction
import app.redux.action.CancelReminderAction
import app.redux.action.MoodReminderCloseClicked
import app.redux.action.SaveReminderAction
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import com.jalvivo.bettermeditation.redux.core.state.ReminderStateData

class MoodReminderDataMapper(

    private val moodReminderNotificationMapper: MoodReminderTitleProvider,
    private val moodReminderViewDataMapper: MoodReminderViewDataMapper

) : Function1<MoodTrackerState, ReminderStateData.ReminderData> {
    /**
     * savedSelectedDays destructures its argument and ignores the first component, so only the
     * time reaches SaveReminderAction.
     */
    override fun invoke(moodTrackerState: MoodTrackerState) =
        ReminderStateData.ReminderData(
            reminderViewData = moodReminderViewDataMapper.invoke(moodTrackerState),
            reminderNotificationData = moodReminderNotificationMapper.invoke(),
            onCloseReminderClicked = MoodReminderCloseClicked,
            savedSelectedDays = PropsActionFunction {
                (_, time) ->
                SaveReminderAction(time)
            },
            resetReminder = PropsActionFunction { CancelReminderAction },
            notificationId = ReminderNotificationId.MOOD_TRACKER.id
        )
}
