package com.jalvivo.bettermeditation.domain.moodtracker.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import app.reminder2.MoodTrackerStorage

/**
 * Takes a mood id as its request and passes it to deleteMood on the mood storage, with no checks
 * on the id.
 */
internal class SkipMoodNoteUseCase(
    private val repository: MoodTrackerStorage,
) : UseCaseIoDispatcherWithRequest<Unit, Int>() {
    override suspend fun execute(id: Int) = repository.deleteMood(id)
}
