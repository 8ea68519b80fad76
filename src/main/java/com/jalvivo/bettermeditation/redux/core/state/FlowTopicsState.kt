package com.jalvivo.bettermeditation.redux.core.state

import action.ResultAction

sealed interface FlowTopicsState {
    // Topics are only available once loaded; every other state yields an empty list
    val topics: List<String>
        get() = (this as? Loaded)?.coursesFlowTopics ?: emptyList()

    /**
     * Only the load outcomes, Failed and Loaded, are also ResultActions; Initial is not.
     */
    object Failed : FlowTopicsState, ResultAction

    data class Loaded(
        val coursesFlowTopics: List<String>
    ) : FlowTopicsState, ResultAction

    object Initial : FlowTopicsState
}
