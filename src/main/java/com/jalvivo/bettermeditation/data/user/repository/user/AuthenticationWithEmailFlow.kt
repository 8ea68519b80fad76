/*
 * Turns a stored agreement into authorization data, runs the given sign-in action with it, then
 * persists the emitted result through AuthenticationWithEmailCompletion using that same
 * authorization data.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.AuthorizationData
import app.user.EmailAuthModel
import data.entity.AgreementEntity
import io.reactivex.Single
import io.reactivex.Completable

private class AuthenticationWithEmailFlow(
    private val repository: UserRepositoryImpl,
    private val authAction: (AuthorizationData) -> Single<EmailAuthModel>,
) : Function1<AgreementEntity, Completable> {
    override fun invoke(agreement: AgreementEntity) =
        repository.authorizationDataFactory.toAuthorizationData(agreement)
            .let { authData ->
                authAction.invoke(authData)
                    .flatMapCompletable {
                        // A new completion is built for each emitted result so that it captures
                        // the authData derived for this agreement.
                        AuthenticationWithEmailCompletion(
                            repository,
                            authData
                        ).invoke(it)
                    }
            }
}
