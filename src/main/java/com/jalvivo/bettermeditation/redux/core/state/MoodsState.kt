/*
 * Tracks loading of day moods; only the Empty, Error and Loaded states also count as a LoadResult,
 * so Initial and Loading never do.
 */
package com.jalvivo.bettermeditation.redux.core.state

import action.LoadResult
import app.mood.model.DayMood

sealed interface MoodsState {
    object Initial : MoodsState
    object Loading : MoodsState
    object Empty : MoodsState, LoadResult
    data class Error(val error: Throwable) : MoodsState, LoadResult
    data class Loaded(val moods: List<DayMood>, val timestamp: Long) : MoodsState, LoadResult
}
