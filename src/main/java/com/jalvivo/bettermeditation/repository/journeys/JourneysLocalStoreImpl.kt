package com.jalvivo.bettermeditation.repository.journeys

import com.jalvivo.bettermeditation.database.AppDatabase
import app.journey.model.JourneyWithMeditations
import io.reactivex.Single as y_2

class JourneysLocalStoreImpl(val database: AppDatabase) : JourneysLocalStore {
    /**
     * Saves journeys before meditations, in two separate DAO calls.
     */
    override fun saveMappingResults(journeysMappingResults: JourneysMappingResults) {
        database.getSubscriptionDao().replaceJourneys(journeysMappingResults.journeys)
        database.getCourseDao().replaceMeditations(journeysMappingResults.meditations)
    }

    /**
     * Both reads use getDeviceDao().
     */
    override fun getJourneys(): y_2<List<JourneyWithMeditations>> {
        return database.getDeviceDao().loadAll()
    }

    override fun getJourney(journeyId: Int): y_2<JourneyWithMeditations> {
        return database.getDeviceDao().loadByType(journeyId)
    }
}
