/*
 * Keeps the demo breath screen's view state as Compose state, so the UI recomposes when it
 * changes. Breathing states from the action streams are mapped to view state for as long as the
 * view model lives.
 */
package com.jalvivo.bettermeditation.breathing.screen.demobreath

import action.ActionStreams
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.breathing.screen.demobreath.mapping.FirstBreathViewStateMapper
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class DemoBreathViewModel(
    val stateMachine: ActionStreams,
    private val mapper: FirstBreathViewStateMapper,
) : ViewModel() {
    /**
     * Seeded from BreathingState(), so the screen has a state before the stream first emits.
     */
    var uiState by mutableStateOf(mapper.mapToViewState(BreathingState()))

    init {
        viewModelScope.launch {
            // distinctUntilChanged drops repeated equal breathing states before mapping, so
            // uiState is only reassigned when the state really changes. Collection ends when
            // viewModelScope is cancelled as the view model is cleared.
            stateMachine.breathingStateFlowable.asFlow().distinctUntilChanged().map(mapper.mapToViewState).collect {
                uiState = it
            }
        }
    }
}
