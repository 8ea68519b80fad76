/*
 * Runs the middleware's mood use case on each collect and emits its result, cast to a list of day
 * moods.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.mood.model.DayMood
import kotlinx.coroutines.flow.FlowCollector

class LoadTodayMoodsFlow(private val middleware: MoodTrackerMiddleware) {
    suspend fun collect(sync: FlowCollector<List<DayMood>>) {
        @Suppress("UNCHECKED_CAST")
        sync.emit(middleware.getMoodsUseCase.execute() as List<DayMood>)
    }
}
