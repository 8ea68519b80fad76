/*
 * Reads the current time from the TimeProvider and turns it into that day's bounds with
 * getDayBounds. It then passes the start and end of those bounds to updateInterval.
 */
package com.jalvivo.bettermeditation.domain.moodtracker.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import app.reminder2.MoodTrackerStorage
import app.time2.TimeProvider
import app.time2.getDayBounds

class DeleteTodayMoodUseCase(
    private val repository: MoodTrackerStorage,
    private val timeProvider: TimeProvider,
) : UseCaseIoDispatcher<Unit>() {
    /**
     * Inside with, start and end refer to the bounds object, so both come from one clock reading.
     */
    override suspend fun execute() = with(getDayBounds(timeProvider.getNowMillis())) {
        repository.updateInterval(start, end)
    }
}
