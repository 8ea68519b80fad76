/*
 * Use case type that takes an Int request and yields Unit.
 */
package com.jalvivo.bettermeditation.domain.reminder.interactors

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest

class DeleteRemindersUseCase : UseCaseIoDispatcherWithRequest<Unit, Int>()
