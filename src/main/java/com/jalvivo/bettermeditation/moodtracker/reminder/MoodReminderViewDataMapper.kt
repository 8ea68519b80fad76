/*
 * Builds the mood tracker's BreathReminderViewData from string resources. The first and third
 * texts depend on MoodTrackerState.source, and the other three are fixed.
 */
package com.jalvivo.bettermeditation.moodtracker.reminder

import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import reminders.BreathReminderViewData

class MoodReminderViewDataMapper(
    private val stringProvider: ResourceStrings
) : Function1<MoodTrackerState, BreathReminderViewData> {
    /**
     * The arguments are positional, so their order must match BreathReminderViewData's
     * constructor. Both when expressions cover every ReminderSource without an else branch, so a
     * new source will not compile until it gets strings in each.
     */
    override fun invoke(moodTrackerState: MoodTrackerState) =
        BreathReminderViewData(
            stringProvider.getString(
                when (moodTrackerState.source) {
                    MoodTrackerState.ReminderSource.REMINDER -> R.string.mood_tracker_tracking_habit
                    MoodTrackerState.ReminderSource.FIRST_INTERACTION -> R.string.mood_tracker_build_habit
                }
            ),
            stringProvider.getString(R.string.mood_tracker_tracking_schedule),
            stringProvider.getString(
                when (moodTrackerState.source) {
                    MoodTrackerState.ReminderSource.REMINDER -> R.string.mood_tracker_tracking_done
                    MoodTrackerState.ReminderSource.FIRST_INTERACTION -> R.string.mood_tracker_reminder_set_up
                }
            ),
            stringProvider.getString(
                R.string.mood_tracker_reminders_off
            ),
            stringProvider.getString(R.string.mood_tracker_reminders_check_in)
        )
}
