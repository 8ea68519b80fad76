/*
 * Provides the moments repository by handing the REST store, local store, REST moment mapper and
 * cache tracker to MomentsRepositoryImpl in that order.
 */
package app.di

import app.cache.CacheTracker
import app.inject.Provider
import app.mapper2.RestMomentMapperImpl
import com.jalvivo.bettermeditation.repository.moments.MomentsLocalStoreImpl
import com.jalvivo.bettermeditation.repository.moments.MomentsRepositoryImpl
import com.jalvivo.bettermeditation.repository.moments.MomentsRestStoreImpl

object MomentsRepositoryProvider : Provider {
    /**
     * Every call returns a freshly constructed repository; this object holds no state.
     */
    @JvmStatic
    fun provideMomentsRepository(
        module: BaseBindingDialogFragment2,
        restStore: MomentsRestStoreImpl,
        localStore: MomentsLocalStoreImpl,
        mapper: RestMomentMapperImpl,
        cacheController: CacheTracker
    ): MomentsRepositoryImpl = MomentsRepositoryImpl(
        restStore,
        localStore,
        mapper,
        cacheController
    )
}
