/*
 * Looks up one ReminderData by its Int request through SleepRepository.fetchSleep and returns it,
 * or null when the repository returns null.
 */
package com.jalvivo.bettermeditation.domain.reminder.interactors

import app.reminder3.ReminderData
import app.repository.SleepRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest

class DeleteReminderUseCase(
    private val repository: SleepRepository
) : UseCaseIoDispatcherWithRequest<ReminderData?, Int> (){
    override suspend fun execute(request: Int) : ReminderData? = repository.fetchSleep(request)
}
