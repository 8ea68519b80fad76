/*
 * Chooses which mood card the screen shows. Once today's mood is selected, it builds a Note card
 * with that mood's option, timestamp and note actions; otherwise it builds an Initial card that
 * asks for a mood. All titles and descriptions are read from string resources through the injected
 * provider.
 */
package com.jalvivo.bettermeditation.moodtracker.mapper

import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.moodtracker.screen.ScreenItem
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import app.props.PropsActionFunction
import app.strings.ResourceStrings

class MoodCardViewStateMapper(private val stringProvider: ResourceStrings) {

    /**
     * Only state.selectedMood decides the branch; the moods list affects nothing but the shimmer
     * flag.
     */
    val mapToViewState: (MoodTrackerState) -> ScreenItem = { state ->
        val todayMood = state.selectedMood

        if (todayMood != null) {
            // Both the description and the complete flag depend on whether the note is non-empty;
            // needShimmer is true only when the moods list holds exactly one entry.
            ScreenItem.Note(
                title = stringProvider.getString(R.string.mood_tracker_feeling),
                description = if (todayMood.note.isNotEmpty()) stringProvider.getString(R.string.mood_tracker_check_in_complete_edit_note)
                else stringProvider.getString(R.string.mood_tracker_check_in_complete_with_note),
                needShimmer = state.moods.size == 1,
                timestamp = todayMood.timestamp,
                option = todayMood.option,
                complete = todayMood.note.isNotEmpty(),
                noteAction = PropsActionFunction { withTooltip ->
                    MoodActions.OnNoteClicked(withTooltip = withTooltip)
                },
                // Tapping the mood icon switches between the bad and good options
                optionAction = MoodActions.UpdateTodayMoodOption(
                    moodOption = when (todayMood.option) {
                        // Any option other than BAD maps to BAD, not only GOOD, and the second
                        // argument is always passed as null.
                        MoodOption.BAD -> MoodOption.GOOD
                        else -> MoodOption.BAD
                    },
                    null
                )
            )
        } else {
            // Here needShimmer is true only for an empty moods list, and an option click forwards
            // the clicked option and its tooltip flag into MoodOptionCheck.
            ScreenItem.Initial(
                title = stringProvider.getString(R.string.mood_tracker_feel_today),
                description = stringProvider.getString(R.string.mood_tracker_reflect_day),
                needShimmer = state.moods.isEmpty(),
                onOptionClick = PropsActionFunction { data ->
                    MoodActions.MoodOptionCheck(data.option, withTooltip = data.withTooltip)
                }
            )
        }
    }

}
