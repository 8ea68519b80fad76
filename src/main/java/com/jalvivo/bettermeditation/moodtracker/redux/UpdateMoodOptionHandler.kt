/*
 * Saves the updated option for the selected mood, sends one change analytics event, then emits
 * LoadMoods or nothing; unlike the check handler, it sends no tooltip effect.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions as MoodTrackerAction
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodOptionUseCase
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import mood.tracker.events.ChangeMoodTapEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import app.analytics.events.ChangeMoodTapEvent as PlanChangeMoodTapEvent

// Saves the changed mood, tracks it and emits LoadMoods when no mood is pending.
class UpdateMoodOptionHandler(private val middleware: MoodTrackerMiddleware, private val state: () -> ApplicationState) : suspend (FlowCollector<Any>, Any) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any>, action: Any) {
    // Any other action type throws ClassCastException here, before anything is saved.
    val value = action as MoodTrackerAction.UpdateMoodOption
    // With no selected mood, the request id is null.
    middleware.updateMoodOptionUseCase.execute(UpdateMoodOptionUseCase.Request(state().moodTrackerState.selectedMood?.id, value.moodOption))

    middleware.analytics.let {
      val moodTag = value.moodOption.tag
      // Null planTime sends ChangeMoodTapEvent with the tag only; otherwise the plan event also
      // gets planTimeName(planTime).
      when (val planTime = value.planTime) {
        null -> it.analytics.onEvent(ChangeMoodTapEvent(moodTag))
        else -> it.analytics.onEvent(PlanChangeMoodTapEvent(moodTag, MoodTrackerAnalytics.planTimeName(planTime)))
      }
    }

    // takeUnless yields null, and so LoadMoods, when no mood is selected or the selected one is
    // countable.
    collector.emitAll(
      when (state().moodTrackerState.selectedMood?.takeUnless { it.countable }) {
        // LoadMoods is emitted only when nothing is pending.
        null -> flowOf(MoodTrackerAction.LoadMoods)
        else -> emptyFlow<MoodTrackerAction>()
      }
    )
  }

}
