package com.jalvivo.bettermeditation.repository.journeys

import app.journey.model.JourneyWithMeditations
import io.reactivex.Single as y_2

/**
 * getJourneys may return an empty list, which callers treat as no cached data.
 */
interface JourneysLocalStore {
    fun saveMappingResults(journeysMappingResults: JourneysMappingResults)
    fun getJourneys(): y_2<List<JourneyWithMeditations>>
    fun getJourney(journeyId: Int): y_2<JourneyWithMeditations>
}
