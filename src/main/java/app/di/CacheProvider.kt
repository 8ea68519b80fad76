/*
 * Creates the SimpleCache that stores media in a bettermeditation folder under the app cache
 * directory, indexed through the given database provider.
 */
package app.di

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider as CourseDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor as CacheEvictorImpl
import app.inject.Provider
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object CacheProvider : Provider {
    @JvmStatic
    fun provideCache(context: Context, databaseProvider: CourseDataSource): SimpleCache {
        // NoOpCacheEvictor never deletes entries, so the folder keeps growing until content is
        // removed some other way.
        return SimpleCache(
            File(context.cacheDir, "bettermeditation"),
            CacheEvictorImpl(),
            databaseProvider
        )
    }
}
