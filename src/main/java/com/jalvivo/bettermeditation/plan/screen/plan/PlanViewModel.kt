/*
 * Turns the state machine's state stream into a Compose-observable PlanViewState and exposes its
 * chat, content and network streams as Flows. A coroutine started at construction collects mapped
 * states into uiState until the ViewModel's scope is cancelled.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import action.ActionStreams
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.plan.mapper.PlanViewStateMapper
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class PlanViewModel(
    val stateMachine: ActionStreams,
    private val mapper: PlanViewStateMapper
) : ViewModel() {

    /**
     * Holds the default view state until the first mapped state arrives, and each assignment
     * notifies Compose readers.
     */
    var uiState by mutableStateOf(PlanViewState())

    /**
     * Each stream is subscribed only when a consumer collects the Flow.
     */
    val chatFlow = stateMachine.chatStream().asFlow()
    val contentFlow = stateMachine.contentStream().asFlow()
    val networkFlow = stateMachine.networkStream().asFlow()

    init {
        // Maps every distinct state of the state machine to the screen's view state.
        viewModelScope.launch {
            stateMachine.stateStream()
                .asFlow()
                .distinctUntilChanged()
                .map { appState -> mapper.map(appState) }
                .collect { uiState = it }
        }
    }
}
