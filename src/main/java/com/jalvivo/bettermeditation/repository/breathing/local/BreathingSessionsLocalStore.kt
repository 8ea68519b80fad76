/*
 * Looks up one session model by id, reloading the full list through the loader on each
 * subscription.
 */
package com.jalvivo.bettermeditation.repository.breathing.local

import app.breathing.model.BreathingSessionModel
import app.breathing.request.GetBreathingSessionRequest
import app.lookup.ObjectRegistry
import io.reactivex.Single

class BreathingSessionsLocalStore(val jsonProvider: ObjectRegistry) {

    fun getBreathingSession(
        breathingSessionRequest: GetBreathingSessionRequest
    ): Single<BreathingSessionModel> {
        // If no model matches, first throws NoSuchElementException, which the Single delivers as
        // an error.
        return Single.fromCallable(BreathingSessionsJsonLoader(this))
            .map { sessions ->
                sessions.first { it.id == breathingSessionRequest.breathingSessionId }
            }
    }
}
