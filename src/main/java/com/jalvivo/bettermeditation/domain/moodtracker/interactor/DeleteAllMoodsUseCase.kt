/*
 * Calls updateInterval on the mood storage with the bounds 0 and Long.MAX_VALUE.
 */
package com.jalvivo.bettermeditation.domain.moodtracker.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import app.reminder2.MoodTrackerStorage

class DeleteAllMoodsUseCase(
    private val repository: MoodTrackerStorage,
) : UseCaseIoDispatcher<Unit>() {
    /**
     * The bounds 0 and Long.MAX_VALUE span every non-negative Long value.
     */
    override suspend fun execute() = repository.updateInterval(0, Long.MAX_VALUE)
}
