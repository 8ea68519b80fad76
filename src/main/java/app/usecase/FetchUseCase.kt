/*
 * Subclasses UseCaseIoDispatcher with an execute that delegates straight to
 * AuthRepository.fetchAccountInfo and returns its BusinessUserProperties unchanged, so any
 * exception from the repository propagates to the caller.
 */
package app.usecase

import app.auth.AuthRepository
import app.business2.BusinessUserProperties
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher

class FetchUseCase(
    val repository: AuthRepository
): UseCaseIoDispatcher<BusinessUserProperties>() {

    override suspend fun execute(): BusinessUserProperties {
        return repository.fetchAccountInfo()
    }
}
