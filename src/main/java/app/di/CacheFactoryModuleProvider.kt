/*
 * Builds a cache-backed data source factory that serves media from the given Cache and fetches
 * uncached data through the upstream DefaultDataSourceFactory.
 */
package app.di

import app.inject.Provider
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

object CacheFactoryModuleProvider : Provider {
    @JvmStatic
    fun provideCacheFactory(
        module: BaseBindingDialogFragment2,
        cache: Cache,
        dataSourceFactory: DefaultDataSourceFactory
    ): CacheDataSource.Factory {
        // With FLAG_IGNORE_CACHE_ON_ERROR, a cache error makes the source bypass the cache and
        // read from upstream instead.
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
