/*
 * Returns the Boolean from the mood storage's isDismissed call as-is; no other state is read or
 * combined.
 */
package com.jalvivo.bettermeditation.domain.moodtracker.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import app.reminder2.MoodTrackerStorage

internal class HasMoodDataUseCase(
    private val repository: MoodTrackerStorage,
) : UseCaseIoDispatcher<Boolean>() {
    override suspend fun execute(): Boolean = repository.isDismissed()
}
