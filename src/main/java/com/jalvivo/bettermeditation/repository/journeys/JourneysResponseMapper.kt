/*
 * Converts a Retrofit journey-list response into a DataContainer through the toResult extension,
 * passing the body, which Retrofit leaves null for unsuccessful responses.
 */
package com.jalvivo.bettermeditation.repository.journeys

import app.cache.toResult
import identity.DataContainer
import journey.JourneyModel

object JourneysResponseMapper : (retrofit2.Response<List<JourneyModel>>) -> DataContainer<List<JourneyModel>> {
    override fun invoke(response: retrofit2.Response<List<JourneyModel>>): DataContainer<List<JourneyModel>> {
        return response.toResult(response.body())
    }
}
