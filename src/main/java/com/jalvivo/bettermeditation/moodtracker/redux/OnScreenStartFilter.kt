package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector

internal class OnScreenStartFilter<T>(
    private val out: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that isn't OnScreenStart, including null, is discarded.
        if (value is MoodActions.OnScreenStart) {
            out.emit(value)
        }
    }
}
