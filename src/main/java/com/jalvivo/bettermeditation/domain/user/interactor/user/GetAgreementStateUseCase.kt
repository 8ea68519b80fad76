/*
 * Exposes the repository's observeUpdates Flowable of agreement states unchanged, so subscribers
 * get each state it emits and its completion or error as is.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.user

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseFlowable
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import io.reactivex.Flowable

class GetAgreementStateUseCase(
    private val userRepository: AuthRepository
) : UseCaseFlowable<AgreementState>() {
    override fun buildUseCaseFlowable(): Flowable<AgreementState> {
        return userRepository.observeUpdates()
    }
}
