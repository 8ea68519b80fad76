package com.jalvivo.bettermeditation.repository.journeys

import app.journey.model3.JourneyEntity
import io.reactivex.Single
import app.journey.domain.FeedbackResult

interface JourneysRepository {

    /**
     * getJourneys emits FeedbackResult items; getJourney2 emits one JourneyEntity for an id.
     */
    fun getJourneys(): Single<List<FeedbackResult>>

    fun getJourney2(journeyId: Int): Single<JourneyEntity>

}
