/*
 * Passes a new reminder LocalTime unchanged to ReminderTimeStore.setTime. GetReminderTimeUseCase
 * reads the same store back through getTime.
 */
package com.jalvivo.bettermeditation.domain.moodtracker.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import java.time.LocalTime
import app.reminder2.ReminderTimeStore

internal class SetReminderTimeUseCase(
    private val repository: ReminderTimeStore,
) : UseCaseIoDispatcherWithRequest<Unit, LocalTime>() {
    override suspend fun execute(time: LocalTime) = repository.setTime(time)
}
