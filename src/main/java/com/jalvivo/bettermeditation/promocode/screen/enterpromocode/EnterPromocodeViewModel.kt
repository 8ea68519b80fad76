/*
 * Keeps a Compose-observable view state in step with the promocode state stream from
 * ActionStreams. Each distinct state is converted through the mapper before it is stored.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

import action.ActionStreams
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class EnterPromocodeViewModel(
    private val stateMachine: ActionStreams,
    private val mapper: EnterPromocodeViewStateMapper,
) : ViewModel() {

    /**
     * Starts from the mapping of Loading, which gives Idle, so the screen has a state before the
     * stream emits.
     */
    internal var uiState: EnterPromocodeState by mutableStateOf(mapper.mapToViewState(OfferState.Loading))

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        // distinctUntilChanged skips remapping equal consecutive states.
        viewModelScope.launch {
            stateMachine.promocodeStateFlowable
                .asFlow()
                .distinctUntilChanged()
                .map { mapper.mapToViewState(it) }
                .collect { uiState = it }
        }
    }
}
