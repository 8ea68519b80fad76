/*
 * A MoodActions action that carries the mood tracker's reminder source value.
 */
package app.redux.action

import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState

data class UpdateReminderSourceAction(val source: MoodTrackerState.ReminderSource) : MoodActions
