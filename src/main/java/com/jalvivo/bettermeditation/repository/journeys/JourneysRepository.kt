package com.jalvivo.bettermeditation.repository.journeys

import io.reactivex.Single
import app.journey.domain.FeedbackResult

interface JourneysRepository {

    /**
     * getJourneys emits FeedbackResult items; getJourney emits the one with that id.
     */
    fun getJourneys(): Single<List<FeedbackResult>>

    fun getJourney(journeyId: Int): Single<FeedbackResult>

}
