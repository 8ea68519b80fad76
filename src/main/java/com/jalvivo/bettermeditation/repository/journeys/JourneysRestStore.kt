/*
 * Declares a remote source that fetches journeys inside a DataContainer.
 */
package com.jalvivo.bettermeditation.repository.journeys

import identity.DataContainer
import io.reactivex.Single

interface JourneysRestStore {

    fun getJourneys(): Single<DataContainer<*>>

}
