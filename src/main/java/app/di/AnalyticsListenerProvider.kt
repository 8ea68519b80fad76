/*
 * Supplies an AppAnalytics instance wrapping the injected Analytics, creating a new one on each
 * call.
 */
package app.di

import tracking.AppAnalytics
import app.inject.Provider
import com.jalvivo.bettermeditation.Analytics

object AnalyticsListenerProvider : Provider {
    @JvmStatic
    fun provideAnalyticsListener(analytics: Analytics): AppAnalytics {
        return AppAnalytics(analytics)
    }
}
