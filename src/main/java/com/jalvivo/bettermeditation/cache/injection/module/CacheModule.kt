/*
 * Provides a Coil ImageLoader built from the application context, with a disk cache set from the
 * app cache directory and 0.25, and with e passed through two nested m_2.a calls.
 */
package com.jalvivo.bettermeditation.cache.injection.module

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import coil.util.m_2
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import okio.a0_2

@Module
object CacheModule {

    @Provides
    fun provideImageLoader(
        @ApplicationContext context: Context,
    ): ImageLoader {
        return ImageLoader.Builder(context)
            .apply {
                // Kotlin's lazy runs the DiskCache builder only on first access, and at most once.
                c = lazy {
                    DiskCache.Builder()
                        .apply {
                            a = a0_2.a_2.b(context.cacheDir)
                            c = 0.25
                        }
                        .build()
                }
                e = m_2.a(m_2.a(e, 27), 30)
            }
            .build()
    }
}
