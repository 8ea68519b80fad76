/*
 * Action that reads the current time from the use case's TimeProvider and stores it in the use
 * case's preferences.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.persomaldata

import io.reactivex.functions.Action

class SaveLastRequestTimeAction(
    private val useCase: RequestPersonalDataUseCase
) : Action {
    override fun run() {
        useCase.preferences.setPersonalDataRequest(useCase.timeProvider.getNowMillis())
    }
}
