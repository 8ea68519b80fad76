/*
 * Adapts an Action collector so that each MoodsState emitted into it is forwarded as a
 * MoodActions.UpdateMoodsState action, letting state-producing flows feed the action stream.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.redux.core.state.MoodsState
import kotlinx.coroutines.flow.FlowCollector

class MoodsStateActionCollector(
    private val collector: FlowCollector<Action>
) : FlowCollector<MoodsState> {
    override suspend fun emit(value: MoodsState) {
        collector.emit(MoodActions.UpdateMoodsState(value))
    }
}
