/*
 * Reads the stored reminder time from ReminderTimeStore and returns it as a LocalTime, with no
 * conversion or default.
 */
package com.jalvivo.bettermeditation.domain.moodtracker.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import java.time.LocalTime
import app.reminder2.ReminderTimeStore

class GetReminderTimeUseCase(
    private val repository: ReminderTimeStore,
) : UseCaseIoDispatcher<LocalTime>() {
    override suspend fun execute(): LocalTime = repository.getTime()
}
