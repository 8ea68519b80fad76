/*
 * Implements the journeys local store over the app database: saving writes journeys and
 * meditations through two separate DAOs, while both reads go through the DAO from getDeviceDao.
 */
package com.jalvivo.bettermeditation.repository.journeys

import com.jalvivo.bettermeditation.database.AppDatabase
import app.journey.model.JourneyWithMeditations
import io.reactivex.Single

class JourneysLocalStoreImpl(val database: AppDatabase) : JourneysLocalStore {
    /**
     * Journeys are replaced before meditations, both on the calling thread, so this blocks until
     * both writes return.
     */
    override fun saveMappingResults(journeysMappingResults: JourneysMappingResults) {
        database.getSubscriptionDao().replaceJourneys(journeysMappingResults.journeys)
        database.getCourseDao().replaceMeditations(journeysMappingResults.meditations)
    }

    override fun getJourneys(): Single<List<JourneyWithMeditations>> {
        return database.getDeviceDao().loadAll()
    }

    override fun getJourney(journeyId: Int): Single<JourneyWithMeditations> {
        return database.getDeviceDao().loadByType(journeyId)
    }
}
