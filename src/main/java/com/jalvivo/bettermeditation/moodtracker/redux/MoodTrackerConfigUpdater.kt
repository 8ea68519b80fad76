/*
 * Fetches the config through the middleware's use case and emits exactly one UpdateConfig action
 * carrying it.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class MoodTrackerConfigUpdater(
    private val middleware: MoodTrackerMiddleware,
) {
    suspend fun execute(
        out: FlowCollector<Action>,
    ) {
        // A load failure propagates to the caller, and nothing is emitted.
        val moodTrackerConfig = middleware.getMoodTrackerConfigUseCase.execute()
        out.emitAll(flowOf(MoodActions.UpdateConfig(config = moodTrackerConfig)))
    }
}
