/*
 * Builds a Single from the repository's signIn call with the inherited EmailAuthRequest and emits
 * the returned User; an error from signIn fails the Single as it is.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.user

import app.auth.AuthRepository
import app.request.EmailAuthRequest
import app.user.model.User
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingleWithRequest
import io.reactivex.Single

class RefreshUserUseCase(
    private val userRepository: AuthRepository
) : UseCaseSingleWithRequest<User, EmailAuthRequest>() {
    override fun buildUseCaseSingle(): Single<User> {
        return userRepository.signIn(request)
    }
}
