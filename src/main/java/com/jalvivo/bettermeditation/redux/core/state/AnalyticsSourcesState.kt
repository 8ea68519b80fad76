/*
 * Sealed set of load states for analytics sources; only the error variant carries data, the thrown
 * Throwable.
 */
package com.jalvivo.bettermeditation.redux.core.state

sealed class AnalyticsSourcesState {
    object AnalyticsSourcesLoading : AnalyticsSourcesState()
    object AnalyticsSourcesEmpty : AnalyticsSourcesState()
    object AnalyticsSourcesLoaded : AnalyticsSourcesState()
    data class AnalyticsSourcesError(val error: Throwable) : AnalyticsSourcesState()
}
