/*
 * Builds a Single that passes the inherited request to the repository's signUp call and emits the
 * User it returns, adding nothing else.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.user

import app.auth.AuthRepository
import app.request.EmailAuthRequest
import app.user.model.User
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingleWithRequest
import io.reactivex.Single

class FetchUserUseCase(
    private val userRepository: AuthRepository
) : UseCaseSingleWithRequest<User, EmailAuthRequest>() {
    override fun buildUseCaseSingle(): Single<User> {
        return userRepository.signUp(request)
    }
}
