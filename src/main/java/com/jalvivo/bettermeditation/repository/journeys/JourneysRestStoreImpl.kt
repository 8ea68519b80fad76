/*
 * Fetches journeys through RestApi, then maps each response, together with its body, into a
 * DataContainer using toResult imported as retrieve.
 */
package com.jalvivo.bettermeditation.repository.journeys

import app.cache.toResult as retrieve
import com.jalvivo.bettermeditation.rest.RestApi
import identity.DataContainer
import io.reactivex.Single

class JourneysRestStoreImpl(private val restApi: RestApi) : JourneysRestStore {

    override fun getJourneys(): Single<DataContainer<*>> =
        restApi.getJourneys()
            .map { it.retrieve(it.body()) }

}
