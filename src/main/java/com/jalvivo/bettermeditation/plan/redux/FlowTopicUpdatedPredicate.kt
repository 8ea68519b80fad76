/*
 * Decides whether a flow-topic update should reload Today data. It reads the current state each
 * time an update arrives and ignores the action's own fields.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.FlowTopicAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

internal class FlowTopicUpdatedPredicate(
    private val state: () -> ApplicationState
) : (FlowTopicAction.UpdateFlowTopic) -> Boolean {
    override fun invoke(it: FlowTopicAction.UpdateFlowTopic): Boolean {
        val todayState = state().todayState
        // Reload only when Today content is already present
        return todayState.content != null
    }
}
