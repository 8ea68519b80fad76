/*
 * Provides the journeys repository, passing the REST store, local store, journey mapper and cache
 * tracker positionally to JourneysRepositoryImpl.
 */
package app.di

import com.jalvivo.bettermeditation.repository.journeys.JourneysLocalStoreImpl
import com.jalvivo.bettermeditation.repository.journeys.JourneysRepositoryImpl
import com.jalvivo.bettermeditation.repository.journeys.JourneysRestStoreImpl
import app.cache.CacheTracker
import app.inject.Provider
import app.mapper2.JourneyMapperImpl

object JourneysRepositoryProvider : Provider {
    /**
     * A new repository is constructed on every call, with nothing cached in this object.
     */
    @JvmStatic
    fun provideJourneysRepository(
        module: BaseBindingDialogFragment2,
        restStore: JourneysRestStoreImpl,
        localStore: JourneysLocalStoreImpl,
        journeysMapper: JourneyMapperImpl,
        cacheController: CacheTracker
    ): JourneysRepositoryImpl = JourneysRepositoryImpl(
        restStore,
        localStore,
        journeysMapper,
        cacheController
    )
}
