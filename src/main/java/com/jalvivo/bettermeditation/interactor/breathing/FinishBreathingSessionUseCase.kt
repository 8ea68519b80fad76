/*
 * Waits for the auth state single to succeed and ignores its value, then runs finishSession with
 * request, which must be set before that single emits. An error from the state single means
 * finishSession is never called.
 */
package com.jalvivo.bettermeditation.interactor.breathing

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import progress.FinishBreathingSessionRequest
import progress.ProgressRepository

class FinishBreathingSessionUseCase(
    private val progressRepository: ProgressRepository,
    private val userRepository: AuthRepository
) : UseCaseCompletable() {
    lateinit var request: FinishBreathingSessionRequest

    override fun buildUseCaseCompletable(): io.reactivex.Completable {
        return SingleFlatMapCompletable(
            userRepository.observeState(),
            Function1Wrapper { progressRepository.finishSession(request) }
        )
    }
}
