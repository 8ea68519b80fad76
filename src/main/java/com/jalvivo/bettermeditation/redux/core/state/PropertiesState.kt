/*
 * Load states for business user properties. Only the loaded and error cases also implement
 * LoadResult, so only those two can be passed where a load result is expected.
 */
package com.jalvivo.bettermeditation.redux.core.state

import app.business2.BusinessUserProperties
import action.LoadResult

sealed interface PropertiesState {
    object PropertiesLoading : PropertiesState
    object PropertiesEmpty : PropertiesState
    data class PropertiesLoaded(val properties: BusinessUserProperties) : PropertiesState,
        LoadResult {
        override fun toString(): String = "Loaded(properties=$properties)"
    }

    data class PropertiesError(val throwable: Throwable) : PropertiesState, LoadResult {
        override fun toString(): String = "Error(throwable=$throwable)"
    }
}
