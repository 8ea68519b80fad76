package com.jalvivo.bettermeditation.moodtracker.redux

import action.LoadResult
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.MoodsState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The state is read through a function so the check sees the value at collect time, not at
 * construction.
 */
class LoadTodayMoodLoadingState(private val state: () -> ApplicationState) {
    suspend fun collect(sync: FlowCollector<MoodsState>) {
        // Only emit the placeholder state while moods are not loaded yet
        if (state().moodTrackerState.moodsState !is LoadResult) {
            sync.emit(MoodsState.Empty)
        }
    }
}
