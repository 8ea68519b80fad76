/*
 * Feeds mood tracker state to Compose: uiState starts from a mapped default state, then a
 * coroutine on viewModelScope collects the state machine's stream, maps each new state and stores
 * it, while tooltip effects pass straight through as a Flow.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import action.ActionStreams
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.moodtracker.mapper.MoodTrackerViewStateMapper
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import effect.TooltipEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class MoodTrackerViewModel(
    val stateMachine: ActionStreams,
    private val mapper: MoodTrackerViewStateMapper,
) : ViewModel() {

    /**
     * The UI has a valid state before the first emission arrives, and only the collector below may
     * write it.
     */
    internal var uiState: MoodTrackerViewState by mutableStateOf(mapper.mapToViewState(MoodTrackerState()))
        private set

    internal val tooltipFlow: Flow<TooltipEffect> = stateMachine.tooltipEffects.asFlow()

    init {
        viewModelScope.launch {
            // Consecutive equal states are dropped, so mapping and recomposition run only on real
            // changes.
            stateMachine.moodTrackerStateFlowable.asFlow().distinctUntilChanged()
                .map(mapper.mapToViewState)
                .collect(::uiState::set)
        }
    }
}
