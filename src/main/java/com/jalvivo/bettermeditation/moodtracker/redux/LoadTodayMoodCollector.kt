/*
 * Emits UpdateTodayMood actions: the item already in state comes first, then the freshly loaded
 * and mapped today mood.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class LoadTodayMoodCollector(
    private val state: () -> State,
    private val middleware: MoodTrackerMiddleware,
) {
    suspend fun execute(
        out: FlowCollector<Action>,
    ) {
        // onStart emits the cached item before the use case runs, and catch swallows load or
        // mapping failures, so a failure leaves only that first action.
        out.emitAll(
            flow { emit(middleware.getTodayMoodUseCase.execute()) }
                .map { todayMood -> middleware.moodItemMapper.map(todayMood) }
                .onStart { emit(state().todayItem) }
                .catch { }
                .map { todayItem -> MoodActions.UpdateTodayMood(todayItem = todayItem) },
        )
    }
}
