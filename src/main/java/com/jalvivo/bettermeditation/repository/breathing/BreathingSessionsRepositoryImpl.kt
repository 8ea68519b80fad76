/*
 * Turns locally stored session models into domain sessions. Each model is paired with a warm-up
 * sequence from the factory and handed to the mapper. Loading waits until the returned Single is
 * subscribed.
 */
package com.jalvivo.bettermeditation.repository.breathing

import app.breathing.request.GetBreathingSessionRequest
import app.mapper2.BreathingSessionMapper
import app.mapper2.BreathingSessionMapperImpl
import breathing.model.BreathingSession
import com.jalvivo.bettermeditation.repository.breathing.local.BreathingSessionsJsonLoader
import com.jalvivo.bettermeditation.repository.breathing.local.BreathingSessionsLocalStore
import io.reactivex.Single

class BreathingSessionsRepositoryImpl(
    private val localStore: BreathingSessionsLocalStore,
    breathingWarmingUpInfoFactory: DefaultBreathingWarmingUpInfoFactory,
    mapper: BreathingSessionMapperImpl
) : BreathingSessionsRepository {

    private val breathingWarmingUpInfoFactory: BreathingWarmingUpInfoFactory = breathingWarmingUpInfoFactory

    private val mapper: BreathingSessionMapper = mapper

    override fun getBreathingSessions(): Single<List<BreathingSession>> {
        // fromCallable re-runs the loader on every subscription. Each session gets its own warm-up
        // instance and a time of 0.
        return Single.fromCallable(BreathingSessionsJsonLoader(localStore))
            .map { sessions ->
                sessions.map {
                    mapper.mapBreathingSession(
                        it,
                        breathingWarmingUpInfoFactory.createWarmingUpData(),
                        0
                    )
                }
            }
    }

    override fun getBreathingSession(sessionRequest: GetBreathingSessionRequest): Single<BreathingSession> {
        // Built once, when the method is called and before subscription, and shared by the mapped
        // result. The requested minutes go to the mapper.
        val warmingUpInfo = breathingWarmingUpInfoFactory.createWarmingUpData()
        return localStore.getBreathingSession(sessionRequest)
            .map {
                mapper.mapBreathingSession(it, warmingUpInfo, sessionRequest.timeInMinutes)
            }
    }
}
