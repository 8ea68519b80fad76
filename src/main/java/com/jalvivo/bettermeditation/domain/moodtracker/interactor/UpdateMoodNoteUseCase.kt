/*
 * Sends a note edit to the mood storage by unpacking the Request's id and note into updateNote.
 */
package com.jalvivo.bettermeditation.domain.moodtracker.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import app.reminder2.MoodTrackerStorage

internal class UpdateMoodNoteUseCase(
    private val repository: MoodTrackerStorage,
) : UseCaseIoDispatcherWithRequest<Unit, UpdateMoodNoteUseCase.Request>() {
    override suspend fun execute(request: Request) =
        repository.updateNote(request.id, request.note)

    /**
     * Carries the id of the entry and its new note text. Neither value may be null, and no other
     * fields are sent.
     */
    data class Request(
        val id: Int,
        val note: String,
    )
}
