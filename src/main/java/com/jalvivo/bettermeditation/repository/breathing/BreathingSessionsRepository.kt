/*
 * Contract for reading breathing sessions as RxJava Singles: the whole list, or one session
 * selected by a request.
 */
package com.jalvivo.bettermeditation.repository.breathing

import app.breathing.request.GetBreathingSessionRequest
import breathing.model.BreathingSession
import io.reactivex.Single

interface BreathingSessionsRepository {

    fun getBreathingSessions(): Single<List<BreathingSession>>

    fun getBreathingSession(sessionRequest: GetBreathingSessionRequest): Single<BreathingSession>
}
