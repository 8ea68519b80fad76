/*
 * Creates the upstream DefaultDataSourceFactory, giving it a user agent string that QueueNavigator
 * builds from the context and the app_name string resource.
 */
package app.di

import android.content.Context
import app.inject.Provider
import app.util.QueueNavigator
import com.jalvivo.bettermeditation.R
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

object DataSourceFactoryProvider : Provider {
    @JvmStatic
    fun provideDataSourceFactory(context: Context): DefaultDataSourceFactory {
        return DefaultDataSourceFactory(
            context,
            QueueNavigator.getUserAgent(context, context.getString(R.string.app_name))
        )
    }
}
