/*
 * Loads three things in parallel: the breathing sessions, the user's chosen goal ids and all
 * goals. BreathingSessionsCombiner then reorders the sessions so that the one tagged with the
 * user's first goal comes first.
 */
package com.jalvivo.bettermeditation.interactor.breathing

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.breathing.BreathingSessionsRepository
import com.jalvivo.bettermeditation.repository.breathing.BreathingSessionsRepositoryImpl
import goals.GoalsRepository
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import breathing.model.BreathingSession
import app.user.model.User

class GetBreathingSessionsUseCase(
    breathingSessionsRepository: BreathingSessionsRepositoryImpl,
    private val userRepository: AuthRepository,
    private val goalsRepository: GoalsRepository
) : UseCaseSingle<List<BreathingSession>>() {
    private val breathingSessionsRepository: BreathingSessionsRepository = breathingSessionsRepository

    override fun buildUseCaseSingle(): io.reactivex.Single<List<BreathingSession>> {
        // zip emits only after all three sources succeed.
        val breathingSessionsSingle = io.reactivex.Single.zip(
            breathingSessionsRepository.getBreathingSessions(),
            SingleMap(userRepository.getUser(), Function1ListWrapper { user: User -> user.chosenGoals }),
            goalsRepository.goals,
            BreathingSessionsCombiner()
        )
        // If any zipped source fails, or the combiner throws because no goal matches the first
        // goal id, a fresh getBreathingSessions() call supplies the list in its original order.
        return SingleResumeNext(
            breathingSessionsSingle,
            Function1Mapper({ _: Throwable -> breathingSessionsRepository.getBreathingSessions() }, 0)
        )
    }
}
