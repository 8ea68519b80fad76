/*
 * Models the mood-note screen as either nothing to show or filled content carrying the chosen mood
 * option, the selected day, the note text, progress display data and the actions the screen can
 * dispatch.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import app.props.PropsActionFunction
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption

sealed interface MoodNoteState {

    object Empty : MoodNoteState

    /**
     * openKeyboardOnStart is the only field with a default value (true), so every other field must
     * be supplied when building Content.
     */
    data class Content(
        val option: MoodOption,
        val selectedDay: String,
        val notes: String,
        val openKeyboardOnStart: Boolean = true,
        val showCircularProgressViewModel: Boolean,
        val circularProgressViewModel: CircularProgressViewModel,
        val updateNoteAction: PropsActionFunction<String>,
        val optionAction: MoodActions.UpdateMoodOption,
        val onBackButtonClicked: MoodActions.BackClicked,
        val onEditNoteAction: MoodActions.OnEditNoteClicked,
        val onChangeMoodNote: MoodActions.ChangeMoodNote
    ) : MoodNoteState
}
