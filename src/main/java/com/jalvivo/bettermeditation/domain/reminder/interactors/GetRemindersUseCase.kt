package com.jalvivo.bettermeditation.domain.reminder.interactors

import app.reminder3.ReminderData
import app.repository.SleepRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher

class GetRemindersUseCase(
    private val repository: SleepRepository
) : UseCaseIoDispatcher<List<ReminderData?>>() {

    /**
     * List elements are nullable, so consumers must handle null entries.
     */
    override suspend fun execute() = repository.getCachedSleeps()
}
