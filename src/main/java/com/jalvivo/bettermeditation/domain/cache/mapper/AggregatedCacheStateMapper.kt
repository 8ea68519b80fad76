/*
 * Folds the loading states of the listed keys into one state, ignoring keys absent from the map.
 * The result is Idle when nothing matches or everything is Idle; otherwise it is Caching if any
 * entry is caching, then Error, then Completed.
 */
package com.jalvivo.bettermeditation.domain.cache.mapper

import app.progress.LoadingState

class AggregatedCacheStateMapper {
    val mapToAggregatedCacheState: (
        states: Map<String, LoadingState>,
        keys: List<String>,
    ) -> LoadingState = { states, keys ->
        val filteredStates = states.filterKeys { it in keys }

        when {
            filteredStates.isEmpty() || filteredStates.values.all { it is LoadingState.Idle } ->
                LoadingState.Idle

            // Caching is checked before Error, so a caching entry hides errors. Progress is the
            // Idle share: for example, 1 Idle out of 4 matched entries gives 0.25.
            filteredStates.values.any { it is LoadingState.Caching } ->
                LoadingState.Caching(
                    progress = filteredStates.values
                        .count { it is LoadingState.Idle }
                        .toFloat() / filteredStates.size,
                )

            filteredStates.values.any { it is LoadingState.Error } ->
                LoadingState.Error()

            else ->
                LoadingState.Completed
        }
    }
}
