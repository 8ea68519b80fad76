package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions as MoodTrackerAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import mood.tracker.events.MoodTrackerScreenViewEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Tracks the screen view, then emits LoadMoods downstream.
class MoodTrackerScreenStartHandler(private val middleware: MoodTrackerMiddleware, private val state: () -> ApplicationState) : suspend (FlowCollector<Any>, Any) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any>, action: Any) {
    // Throws ClassCastException unless the action is OnScreenStart, so only that action may be routed
    // here.
    action as MoodTrackerAction.OnScreenStart
    middleware.analytics.analytics.onEvent(MoodTrackerScreenViewEvent)
    // Emitted after the view event is sent, so tracking always comes before LoadMoods reaches
    // downstream.
    collector.emitAll(flowOf(MoodTrackerAction.LoadMoods))
  }
}
