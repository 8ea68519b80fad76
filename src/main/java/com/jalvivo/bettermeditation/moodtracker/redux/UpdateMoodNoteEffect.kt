/*
 * Handles an UpdateMoodNote action by saving its note against the mood currently selected in the
 * application state, read when the effect runs.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions.UpdateMoodNote
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodNoteUseCase
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class UpdateMoodNoteEffect(
    private val middleware: MoodTrackerMiddleware,
    private val state: () -> ApplicationState,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        action: UpdateMoodNote,
    ) {
        // The note is only saved when there is a current mood entry.
        state().moodTrackerState.selectedMood?.run {
            // Inside run, id is the selected mood's id, so the request pairs that entry with the
            // action's note.
            middleware.updateMoodNoteUseCase.execute(
                UpdateMoodNoteUseCase.Request(id, action.note)
            )
        }
        // Reached whether or not a mood was selected; the empty flow sends no follow-up actions.
        collector.emitAll(emptyFlow())
    }
}
