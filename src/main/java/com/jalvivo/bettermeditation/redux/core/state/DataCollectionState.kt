package com.jalvivo.bettermeditation.redux.core.state

/**
 * Whether the analytics sources collect personal data: unset until the user opts in or out.
 */
sealed class DataCollectionState {
    object Unset : DataCollectionState()
    object AnalyticsSourcesLoading : DataCollectionState()
    object AnalyticsSourcesLoaded : DataCollectionState()
    data class AnalyticsSourcesError(val error: Throwable) : DataCollectionState()
}
