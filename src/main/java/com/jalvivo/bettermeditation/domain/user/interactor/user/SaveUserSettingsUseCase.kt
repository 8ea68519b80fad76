/*
 * Passes the inherited RecoverPasswordRequest to the repository's changePassword and returns that
 * Completable directly, so it completes or fails just as the repository call does.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.user

import app.auth.AuthRepository
import app.request.RecoverPasswordRequest
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletableWithRequest
import io.reactivex.Completable

class SaveUserSettingsUseCase(
    private val userRepository: AuthRepository
) : UseCaseCompletableWithRequest<RecoverPasswordRequest>() {
    override fun buildUseCaseCompletable(): Completable {
        return userRepository.changePassword(request)
    }
}
