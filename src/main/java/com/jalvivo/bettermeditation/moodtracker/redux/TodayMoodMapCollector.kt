/*
 * Maps each list of day moods to one MoodsState and passes it to the wrapped collector.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.mood.model.DayMood
import com.jalvivo.bettermeditation.redux.core.state.MoodsState
import kotlinx.coroutines.flow.FlowCollector

class TodayMoodMapCollector(
    private val sync: FlowCollector<MoodsState>,
    private val middleware: MoodTrackerMiddleware,
) : FlowCollector<List<DayMood>> {

    override suspend fun emit(value: List<DayMood>) {
        // An empty list gives Initial; a non-empty one becomes Loaded with the middleware's
        // current time in milliseconds.
        sync.emit(
            if (value.isEmpty())
                MoodsState.Initial
            else
                MoodsState.Loaded(value, middleware.timeProvider.getNowMillis())
        )
    }
}
