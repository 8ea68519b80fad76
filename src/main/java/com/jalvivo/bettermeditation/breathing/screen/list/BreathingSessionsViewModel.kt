/*
 * Keeps a StateFlow of the list screen's view state, fed by two coroutines on the view model
 * scope. Each distinct breathing state is mapped to a new view state that keeps the current
 * scrollToTop flag. A MessageEffect.NoOp effect sets that flag, and onScrolledToTop clears it once
 * the screen has scrolled.
 */
package com.jalvivo.bettermeditation.breathing.screen.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.breathing.screen.list.mapping.BreathingSessionsViewStateMapper
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import effect.MessageEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import action.ActionStreams

internal class BreathingSessionsViewModel(
    val stateMachine: ActionStreams,
    private val breathingSessionsViewStateMapper: BreathingSessionsViewStateMapper
) : ViewModel() {

    /**
     * Seeded from a default BreathingState, so uiState has a value before the first emission
     * arrives.
     */
    private val state = MutableStateFlow(
        breathingSessionsViewStateMapper.mapToViewState(
            breathingState = BreathingState(),
            scrollToTop = false
        )
    )
    val uiState: StateFlow<BreathingSessionsViewState> = state

    init {
        viewModelScope.launch {
            stateMachine.breathingStateFlowable
                .asFlow()
                .distinctUntilChanged()
                .collect { breathState ->
                    state.update { webState ->
                        breathingSessionsViewStateMapper.mapToViewState(
                            breathingState = breathState,
                            scrollToTop = webState.scrollToTop
                        )
                    }
                }
        }
        viewModelScope.launch {
            stateMachine.effectStream
                .asFlow()
                .collect { effect ->
                    when (effect) {
                        is MessageEffect.NoOp -> state.update { stateValue ->
                            stateValue.copy(scrollToTop = true)
                        }
                        else -> Unit
                    }
                }
        }
    }

    /**
     * Clears the flag after the screen has scrolled, so the same request is not acted on again.
     */
    fun onScrolledToTop() {
        state.update { stateValue ->
            stateValue.copy(scrollToTop = false)
        }
    }
}
