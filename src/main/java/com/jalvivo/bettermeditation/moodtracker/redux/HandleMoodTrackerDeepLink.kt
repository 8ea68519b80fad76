package com.jalvivo.bettermeditation.moodtracker.redux

import com.jalvivo.bettermeditation.moodtracker.deeplinks.MoodTrackerDeepLink
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import app.redux.action.Action

internal suspend fun MoodTrackerMiddleware.handleMoodTrackerDeepLink(
    collector: FlowCollector<Action>,
    deepLink: MoodTrackerDeepLink,
) {
    // The coordinator gets the deep link first; the empty emit runs only after that call returns.
    coordinator.handleDeepLink(deepLink)
    collector.emitAll(emptyFlow())
}
