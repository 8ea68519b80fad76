/*
 * The suspending execute returns the string from the repository's getAccountOTT call as is, with
 * no request and no added logic.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.user

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher

class GetAccountOttUseCase(
    private val repository: AuthRepository
) : UseCaseIoDispatcher<String>() {
    override suspend fun execute(): String {
        return repository.getAccountOTT()
    }
}
