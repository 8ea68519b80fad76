/*
 * Hides the tooltip, saves the option for the selected mood, sends one analytics event, then emits
 * LoadMoods or nothing; state is read via the state function twice.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions as MoodTrackerAction
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodOptionUseCase
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.TooltipEffect
import mood.tracker.events.MoodCheckTapEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import app.analytics.events.MoodCheckTapEvent as PlanMoodCheckTapEvent

// Saves the checked mood, tracks it and emits LoadMoods when no mood is pending.
class MoodOptionCheckHandler(private val middleware: MoodTrackerMiddleware, private val state: () -> ApplicationState) : suspend (FlowCollector<Any>, Any) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any>, action: Any) {
    // Any other action type throws ClassCastException here, before the tooltip is hidden.
    val value = action as MoodTrackerAction.MoodOptionCheck
    middleware.eventDispatcher.emit(TooltipEffect.HideTooltip)

    // With no selected mood, the request id is null.
    middleware.updateMoodOptionUseCase.execute(UpdateMoodOptionUseCase.Request(state().moodTrackerState.selectedMood?.id, value.moodOption))

    middleware.analytics.let {
      val moodTag = value.moodOption.tag
      // Null planTime sends withTooltip as the text true or false; otherwise
      // planTimeName(planTime) is sent.
      when (val planTime = value.planTime) {
        null -> it.analytics.onEvent(MoodCheckTapEvent(moodTag, value.withTooltip.toString()))
        else -> it.analytics.onEvent(PlanMoodCheckTapEvent(moodTag, MoodTrackerAnalytics.planTimeName(planTime)))
      }
    }

    // takeUnless yields null, and so LoadMoods, when no mood is selected or it is countable; state
    // is read again here rather than reused.
    collector.emitAll(
      when (state().moodTrackerState.selectedMood?.takeUnless { it.countable }) {
        // LoadMoods is emitted only when nothing is pending; otherwise nothing is emitted.
        null -> flowOf(MoodTrackerAction.LoadMoods)
        else -> emptyFlow<MoodTrackerAction>()
      }
    )
  }

}
