/*
 * Takes no request and returns the list from SleepRepository.getCachedSleeps unchanged, as a list
 * of ReminderData.
 */
package com.jalvivo.bettermeditation.domain.reminder.interactors

import app.reminder3.ReminderData
import app.repository.SleepRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher

class GetRemindersUseCase(
    private val repository: SleepRepository
) : UseCaseIoDispatcher<List<ReminderData>>() {

    override suspend fun execute() = repository.getCachedSleeps()
}
