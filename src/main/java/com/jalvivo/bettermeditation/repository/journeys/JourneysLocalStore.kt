/*
 * Local storage contract for journeys: replace stored journeys and meditations, and read all
 * journeys or one by id with its meditations.
 */
package com.jalvivo.bettermeditation.repository.journeys

import app.journey.model.JourneyWithMeditations
import io.reactivex.Single

interface JourneysLocalStore {
    fun saveMappingResults(journeysMappingResults: JourneysMappingResults)
    fun getJourneys(): Single<List<JourneyWithMeditations>>
    fun getJourney(journeyId: Int): Single<JourneyWithMeditations>
}
