/*
 * Implements the remote journey progress store over RestApi, passing requests straight through,
 * except that the progress read rebuilds each returned journey as a JourneyProgressDto of its id
 * and meditations.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import remote.JourneyProgressResponse
import com.jalvivo.bettermeditation.rest.RestApi
import api.finish.FinishRequest.FinishJourneyRequest
import io.reactivex.Completable
import io.reactivex.Single
import journey.JourneyProgressRequest
import app.journey.remote.JourneyProgressDto

class JourneyProgressRestStoreImpl(
    private val restApi: RestApi
) : JourneyProgressRestStore {

    /**
     * A missing body or journey list gives a response whose journeys are null, not an error.
     */
    override fun getJourneysProgress(): Single<JourneyProgressResponse> =
        restApi.getProgress().map { response ->
            JourneyProgressResponse(response.body()?.journeys?.map { JourneyProgressDto(it.id, it.meditations) })
        }

    override fun sendUserJourneys(request: JourneyProgressRequest): Completable =
        restApi.sendUserJourneys(request)

    override fun finishJourneyMeditation(request: FinishJourneyRequest): Completable =
        restApi.finishJourneyMeditation(
            request.journeyId,
            request.meditationId
        )
}
