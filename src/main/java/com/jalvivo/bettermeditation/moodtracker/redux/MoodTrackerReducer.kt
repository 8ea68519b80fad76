/*
 * Reduces mood tracker actions into a new MoodTrackerState, through either the function-object
 * invoke or the companion reduce, which run the same logic. Each branch replaces fields with copy
 * on a local newState, which is then returned. Loading moods picks the selected mood, several
 * click actions copy that selection into todayMoodId, and the chart actions move a page index
 * within bounds.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions
import app.redux.action.DeleteAllMoods
import app.redux.action.NextChartPage
import app.redux.action.PreviousChartPage
import app.redux.action.DeleteTodayMood
import app.redux.action.UpdateReminderSourceAction
import app.redux.action.UpdateSavedReminderTime
import app.time2.getDayBounds
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerChartState
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import com.jalvivo.bettermeditation.redux.core.state.MoodsState

class MoodTrackerReducer : (MoodTrackerState, MoodActions) -> MoodTrackerState {
    override fun invoke(state: MoodTrackerState, action: MoodActions): MoodTrackerState = reduce(state, action)

    companion object {
        fun reduce(state: MoodTrackerState, action: MoodActions): MoodTrackerState {
            var newState = state

            // Skip, option-check, today-option and note clicks copy selectedMoodId into
            // todayMoodId; skip also passes the selected mood through updateSelectedMood with
            // skipped set to true.
            when (action) {
                is MoodActions.UpdateConfig -> newState = newState.copy(moodTrackerConfig = action.config)
                is MoodActions.UpdateMoodsState -> {
                    val loaded = action.moodsState
                    // Only a Loaded state changes selectedMoodId; any other state keeps the
                    // previous selection while moodsState is still replaced below.
                    if (loaded is MoodsState.Loaded) {
                        // Preselect the mood recorded within the day of the loaded timestamp
                        val today = getDayBounds(loaded.timestamp)
                        // Both day bounds are inclusive, and the first matching mood in list order
                        // wins; if no mood falls inside the day, the selection becomes null.
                        newState = newState.copy(selectedMoodId = loaded.moods.firstOrNull { it.timestamp >= today.start && it.timestamp <= today.end }?.id)
                    }

                    // This runs for every incoming moodsState, including Initial, after any
                    // selection step.
                    newState = newState.copy(moodsState = action.moodsState)
                }
                is MoodActions.OnSkipClicked -> newState = newState.copy(todayMoodId = newState.selectedMoodId)
                    .updateSelectedMood { it.copy(skipped = true) }
                is MoodActions.UpdateMoodNote -> newState = newState.updateSelectedMood { it.copy(note = action.note) }
                is MoodActions.OnMoodBoxClicked -> newState = newState.copy(todayMoodId = action.selectedDayId)
                is MoodActions.MoodOptionCheck -> newState = newState.copy(todayMoodId = newState.selectedMoodId)
                is MoodActions.UpdateTodayMoodOption -> newState = newState.copy(todayMoodId = newState.selectedMoodId)
                is MoodActions.UpdateMoodOption -> newState = newState.updateSelectedMood { it.copy(option = action.moodOption) }
                is MoodActions.OnNoteClicked -> newState = newState.copy(todayMoodId = newState.selectedMoodId)
                is DeleteTodayMood, is DeleteAllMoods -> newState = newState.copy(moodsState = MoodsState.Initial)
                is MoodActions.OnSelectTab -> newState = newState.copy(
                    moodTrackerChartState = MoodTrackerChartState(
                        0,
                        action.selectedTab
                    )
                )
                is NextChartPage -> {
                    val moodTracketChartState = newState.moodTrackerChartState
                    // Integer division: with 10 moods and 7 per page, totalPages is 1, so page 0
                    // moves to 1 and a further NextChartPage stays at 1; chartItemPerPage.value
                    // must not be 0, or the division throws ArithmeticException.
                    val totalPages = newState.moods.size / moodTracketChartState.chartItemPerPage.value
                    val newPageIndex =
                        if (totalPages > moodTracketChartState.currentPage) {
                            moodTracketChartState.currentPage + 1
                        } else {
                            moodTracketChartState.currentPage
                        }
                    // The items-per-page value is carried over unchanged; only the page index
                    // moves.
                    newState = newState.copy(
                        moodTrackerChartState = MoodTrackerChartState(newPageIndex, moodTracketChartState.chartItemPerPage)
                    )
                }

                is PreviousChartPage -> {
                    val moodTrackerChartState = newState.moodTrackerChartState
                    // Stops at 0, so PreviousChartPage on the first page leaves the index as it
                    // is.
                    val page =
                        if (moodTrackerChartState.currentPage > 0) moodTrackerChartState.currentPage - 1 else moodTrackerChartState.currentPage
                    newState = newState.copy(
                        moodTrackerChartState = MoodTrackerChartState(page, moodTrackerChartState.chartItemPerPage)
                    )
                }

                is UpdateSavedReminderTime -> newState = newState.copy(reminderTime = action.time)

                is UpdateReminderSourceAction -> newState = newState.copy(source = action.source)

                else -> Unit
            }
            // When no branch matched, this is the same instance that was passed in.
            return newState
        }
    }
}
