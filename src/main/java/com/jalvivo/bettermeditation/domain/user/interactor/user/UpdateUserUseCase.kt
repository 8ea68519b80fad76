/*
 * Resets the password with the inherited request, then waits on the state Single and then on
 * loadProfile before emitting the User that resetPassword returned.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.user

import app.auth.AuthRepository
import app.request.SaveUserRequest
import app.user.model.User
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingleWithRequest
import io.reactivex.Completable
import io.reactivex.Single

class UpdateUserUseCase(
    private val userRepository: AuthRepository
) : UseCaseSingleWithRequest<User, SaveUserRequest>() {
    override fun buildUseCaseSingle(): Single<User> {
        return userRepository
            .resetPassword(request)
            .flatMap { user ->
                Completable.fromSingle(userRepository.observeState())
                    .onErrorComplete()
                    .andThen(userRepository.loadProfile())
                    .toSingleDefault(user)
            }
    }
}
