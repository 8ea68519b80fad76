/*
 * Exposes a flow of day-mood lists as a Flow of MoodsState, mapping each list through
 * TodayMoodMapCollector.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.mood.model.DayMood
import com.jalvivo.bettermeditation.redux.core.state.MoodsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TodayMoodMapFlow(
    private val source: Flow<List<DayMood>>,
    private val middleware: MoodTrackerMiddleware,
) : Flow<MoodsState> {
    override suspend fun collect(sync: FlowCollector<MoodsState>) {
        // The source is collected again on every collect of this flow.
        source.collect(TodayMoodMapCollector(sync, middleware))
    }
}
