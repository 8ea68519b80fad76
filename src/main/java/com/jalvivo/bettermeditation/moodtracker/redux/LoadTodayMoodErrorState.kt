/*
 * Turns a failure from loading today's moods into one MoodsState.Error emission on the given
 * collector.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import com.jalvivo.bettermeditation.redux.core.state.MoodsState
import kotlinx.coroutines.flow.FlowCollector

class LoadTodayMoodErrorState {
    suspend fun collect(
        sync: FlowCollector<MoodsState>,
        e: Throwable
    ) {
        sync.emit(MoodsState.Error(e))
    }
}
