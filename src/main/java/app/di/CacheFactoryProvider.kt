/*
 * Provides a CacheDataSource factory that serves reads from the given Cache, fetches uncached data
 * through the upstream factory, and bypasses the cache after a cache error; unlike
 * CacheFactoryModuleProvider, it takes no module parameter.
 */
package app.di

import app.inject.Provider
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

object CacheFactoryProvider : Provider {
    @JvmStatic
    fun provideCacheFactory(cache: Cache, dataSourceFactory: DefaultDataSourceFactory): CacheDataSource.Factory {
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
