/*
 * Calls getDayMoods on the mood storage with Long.MAX_VALUE as the argument and returns the result
 * untyped as Any.
 */
package com.jalvivo.bettermeditation.domain.moodtracker.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import app.reminder2.MoodTrackerStorage

class GetMoodCountUseCase(
    private val repository: MoodTrackerStorage
) : UseCaseIoDispatcher<Any>() {
    override suspend fun execute(): Any = repository.getDayMoods(Long.MAX_VALUE)
}
