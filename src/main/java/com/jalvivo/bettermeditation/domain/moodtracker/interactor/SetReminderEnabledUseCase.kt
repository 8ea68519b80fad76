/*
 * Forwards the Boolean request straight to setReminderEnabled on the mood storage. Unlike most use
 * cases here, its repository property is public.
 */
package com.jalvivo.bettermeditation.domain.moodtracker.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import app.reminder2.MoodTrackerStorage

class SetReminderEnabledUseCase(
    val repository: MoodTrackerStorage,
) : UseCaseIoDispatcherWithRequest<Unit, Boolean>() {
    override suspend fun execute(enabled: Boolean) = repository.setReminderEnabled(enabled)
}
