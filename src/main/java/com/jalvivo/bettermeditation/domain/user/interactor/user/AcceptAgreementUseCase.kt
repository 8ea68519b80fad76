/*
 * Verifies the account with the request inherited from the base class, then waits for the
 * repository's state Single to succeed and drops its value; onErrorComplete turns an error from
 * either step into normal completion.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.user

import app.auth.AuthRepository
import app.request.AcceptAgreementRequest
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletableWithRequest
import io.reactivex.Completable

class AcceptAgreementUseCase(
    private val repository: AuthRepository
) : UseCaseCompletableWithRequest<AcceptAgreementRequest>() {
    override fun buildUseCaseCompletable(): Completable {
        return repository.verifyAccount(request)
            .andThen(Completable.fromSingle(repository.observeState()))
            .onErrorComplete()
    }
}
