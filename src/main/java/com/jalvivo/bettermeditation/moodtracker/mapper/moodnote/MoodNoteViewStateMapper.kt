package com.jalvivo.bettermeditation.moodtracker.mapper.moodnote

import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.moodtracker.screen.MoodNoteState
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import com.jalvivo.bettermeditation.redux.core.state.MoodsState
import datetime.DateFormatHelper
import app.props.PropsActionFunction

class MoodNoteViewStateMapper(
    private val timeProvider: DateFormatHelper,
    private val moodNoteCircularProgressMapper: MoodNoteCircularProgressMapper
) {
    /**
     * Stays Empty unless moods are Loaded and a mood is selected.
     */
    val mapToViewState = { state: MoodTrackerState ->
        var viewState: MoodNoteState = MoodNoteState.Empty
        if (state.moodsState is MoodsState.Loaded) {
            state.selectedMood?.let { emotion ->
                val counterState = moodNoteCircularProgressMapper(emotion.note.length)
                // The counter follows the note as stored on the selected mood, and the 240 cap on
                // edits matches the counter's limit. The counter shows only for a non-blank note;
                // the option action sends UpdateMoodOption with the opposite option and null.
                viewState = MoodNoteState.Content(
                    option = emotion.option,
                    selectedDay = timeProvider.formatTimestampDefault(emotion.timestamp, pattern = "MMM d, yyyy"),
                    notes = emotion.note,
                    showCircularProgressViewModel = emotion.note.isNotBlank(),
                    circularProgressViewModel = counterState,
                    updateNoteAction = PropsActionFunction { text: String ->
                        // Notes are cut to at most 240 characters
                        MoodActions.UpdateMoodNote(if (text.length <= 240f) text else text.take(240))
                    },
                    optionAction = MoodActions.UpdateMoodOption(
                        if (emotion.option == MoodOption.BAD) MoodOption.GOOD else MoodOption.BAD,
                        null
                    ),
                    onBackButtonClicked = MoodActions.BackClicked,
                    onEditNoteAction = MoodActions.OnEditNoteClicked,
                    onChangeMoodNote = MoodActions.ChangeMoodNote
                )
            }
        }
        viewState
    }
}
