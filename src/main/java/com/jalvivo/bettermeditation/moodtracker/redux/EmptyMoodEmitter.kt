/*
 * Emits exactly one EmptyMood action for a MoodReset, whatever the incoming action holds.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Action>.emitEmptyMood(
    action: AppAction.MoodReset
) {
    emit(MoodActions.EmptyMood)
}
