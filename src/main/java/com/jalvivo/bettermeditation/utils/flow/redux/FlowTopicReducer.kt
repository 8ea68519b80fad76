/*
 * Reduces flow-topic actions into FlowTopicState. invoke delegates to the companion reduce, so the
 * reducer works both as a function value and as a static call.
 */
package com.jalvivo.bettermeditation.utils.flow.redux

import app.redux.action.FlowTopicAction
import com.jalvivo.bettermeditation.redux.core.state.FlowTopicState

class FlowTopicReducer : (FlowTopicState, FlowTopicAction) -> FlowTopicState {
    override operator fun invoke(flowTopicState: FlowTopicState, action: FlowTopicAction) =
        reduce(flowTopicState, action)

    companion object {
        // Only UpdateFlowTopic changes state; other actions return the same instance.
        fun reduce(flowTopicState: FlowTopicState, action: FlowTopicAction): FlowTopicState =
            when (action) {
                is FlowTopicAction.UpdateFlowTopic -> flowTopicState.onUpdateFlowTopic(action)
                else -> flowTopicState
            }

        private fun FlowTopicState.onUpdateFlowTopic(action: FlowTopicAction.UpdateFlowTopic) =
            FlowTopicState(action.flowTopic)
    }
}
