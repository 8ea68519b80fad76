/*
 * Maps one UpdateTodayMoodOption to exactly one UpdateMoodOption, copying its moodOption and
 * planTime unchanged.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Action>.emitUpdateMoodOption(
    action: MoodActions.UpdateTodayMoodOption
) {
    emit(MoodActions.UpdateMoodOption(action.moodOption, action.planTime))
}
