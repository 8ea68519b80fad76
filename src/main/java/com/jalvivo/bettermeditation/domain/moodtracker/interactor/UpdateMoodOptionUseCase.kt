/*
 * Saves a mood choice by passing the request's id and MoodOption to insertMood on the mood
 * storage.
 */
package com.jalvivo.bettermeditation.domain.moodtracker.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import app.reminder2.MoodTrackerStorage

class UpdateMoodOptionUseCase(
    private val repository: MoodTrackerStorage,
) : UseCaseIoDispatcherWithRequest<Unit, UpdateMoodOptionUseCase.Request>() {
    override suspend fun execute(request: Request) = with(request) {
        // A null id is sent as 0, so Request(null, option) calls insertMood(0, option).
        repository.insertMood(id ?: 0, option)
    }

    /**
     * The id may be null, but the option may not.
     */
    data class Request(
        val id: Int?,
        val option: MoodOption,
    )
}
