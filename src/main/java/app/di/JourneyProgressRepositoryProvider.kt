/*
 * Provides the journey progress repository, built from a REST store, a local store, a progress
 * mapper and the cache tracker, passed positionally in that order.
 */
package app.di

import app.cache.CacheTracker
import app.inject.Provider
import app.mapper2.ProgressMapperImpl
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressLocalStoreImpl
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepositoryImpl
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRestStoreImpl

object JourneyProgressRepositoryProvider : Provider {
    /**
     * Each call constructs a new repository; this object keeps no instance between calls.
     */
    @JvmStatic
    fun provideJourneyProgressRepository(
        module: BaseBindingDialogFragment2,
        restStore: JourneyProgressRestStoreImpl,
        localStore: JourneyProgressLocalStoreImpl,
        mapper: ProgressMapperImpl,
        cacheController: CacheTracker
    ): JourneyProgressRepositoryImpl = JourneyProgressRepositoryImpl(
        restStore,
        localStore,
        mapper,
        cacheController
    )
}
