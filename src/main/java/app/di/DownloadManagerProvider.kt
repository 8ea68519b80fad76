package app.di

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider as CourseDataSource
import com.google.android.exoplayer2.offline.DownloadManager
import app.inject.Provider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.util.concurrent.Executor

object DownloadManagerProvider : Provider {
    @JvmStatic
    fun provideDownloadManager(
        context: Context,
        databaseProvider: CourseDataSource,
        cache: Cache,
        factory: CacheDataSource.Factory
    ): DownloadManager {
        // Executor(Runnable::run) runs each task at once on the calling thread.
        return DownloadManager(
            context,
            databaseProvider,
            cache,
            factory,
            Executor(Runnable::run)
        ).apply {
            // Allow a single download at a time.
            // The setter hands the new limit to the manager's internal thread.
            maxParallelDownloads = 1
        }
    }
}
