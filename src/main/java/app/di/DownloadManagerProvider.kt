package app.di

import android.content.Context
import app.database.CourseDataSource
import app.download.DownloadManager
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
            if (maxParallelDownloads != 1) {
                // The limit is stored first so the field already reads 1 when the handler gets the
                // message.
                maxParallelDownloads = 1
                // Counted before sending, so the message is pending before it can be handled.
                pendingMessages++
                // Notify the handler of the new limit.
                handler.obtainMessage(4, 1, 0).sendToTarget()
            }
        }
    }
}
