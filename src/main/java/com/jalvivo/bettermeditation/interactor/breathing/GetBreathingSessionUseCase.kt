/*
 * Returns the repository's single for one breathing session. The session is chosen by the request
 * inherited from UseCaseSingleWithRequest, which is read when the single is built.
 */
package com.jalvivo.bettermeditation.interactor.breathing

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingleWithRequest
import com.jalvivo.bettermeditation.repository.breathing.BreathingSessionsRepository
import com.jalvivo.bettermeditation.repository.breathing.BreathingSessionsRepositoryImpl
import app.breathing.request.GetBreathingSessionRequest
import breathing.model.BreathingSession

class GetBreathingSessionUseCase(
    breathingSessionsRepository: BreathingSessionsRepositoryImpl
) : UseCaseSingleWithRequest<BreathingSession, GetBreathingSessionRequest>() {
    /**
     * This is held as the BreathingSessionsRepository interface type, so only that interface's
     * members are used here.
     */
    private val breathingSessionsRepository: BreathingSessionsRepository = breathingSessionsRepository

    override fun buildUseCaseSingle(): io.reactivex.Single<BreathingSession> {
        return breathingSessionsRepository.getBreathingSession(request)
    }
}
