/*
 * Loads the user only when the agreement state that loadSettings emits is not NotAccepted.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.user

import app.auth.AuthRepository
import app.user.model.User
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.domain.user.interactor.user.exceptions.AgreementNotAcceptedException
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import io.reactivex.Single

class GetUserUseCase(
    private val userRepository: AuthRepository
) : UseCaseSingle<User>() {
    override fun buildUseCaseSingle(): Single<User> {
        return userRepository.loadSettings().flatMap {
            if (it == AgreementState.NotAccepted) {
                // NotAccepted fails the Single with AgreementNotAcceptedException, so getUser is
                // never called; every other state goes on to getUser, and an error from
                // loadSettings fails the Single before this check runs.
                Single.error(AgreementNotAcceptedException)
            } else {
                userRepository.getUser()
            }
        }
    }
}
