/*
 * Hands one ReminderData to SleepRepository.saveSleep and returns Unit, so the caller gets no
 * value back from the save.
 */
package com.jalvivo.bettermeditation.domain.reminder.interactors

import app.reminder3.ReminderData
import app.repository.SleepRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest

class SaveReminderDataUseCase(
    private val repository: SleepRepository
) : UseCaseIoDispatcherWithRequest<Unit, ReminderData>() {
    override suspend fun execute(request: ReminderData) {
        repository.saveSleep(request)
    }
}
