/*
 * Declares the remote side of journey progress: reading every journey's progress as one response,
 * sending the user's journeys, and reporting one finished journey meditation.
 */
package com.jalvivo.bettermeditation.repository.progress.journey

import remote.JourneyProgressResponse
import api.finish.FinishRequest.FinishJourneyRequest
import io.reactivex.Completable
import io.reactivex.Single
import journey.JourneyProgressRequest

interface JourneyProgressRestStore {
    fun getJourneysProgress(): Single<JourneyProgressResponse>

    fun sendUserJourneys(request: JourneyProgressRequest): Completable

    fun finishJourneyMeditation(request: FinishJourneyRequest): Completable
}
