/*
 * Feeds the timer screen by collecting the ActionStreams player-state Flowable in viewModelScope.
 * Each emission is mapped to a TimerState, and the latest result is published through a read-only
 * StateFlow.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback.timer

import action.ActionStreams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

internal class PlaybackTimerViewModel(
    val stateMachine: ActionStreams,
    private val mapper: PlaybackTimerViewStateMapper
) : ViewModel() {

    /**
     * Holds Initial until the first player state is mapped, so collectors always get a value.
     */
    private val stateFlow = MutableStateFlow<TimerState>(TimerState.Initial)

    val state: StateFlow<TimerState> = stateFlow.asStateFlow()

    init {
        // Collection stops when viewModelScope is cancelled as the ViewModel is cleared.
        viewModelScope.launch {
            stateMachine
                .playerStateFlowable
                .asFlow()
                .map(mapper::map)
                .collect { stateFlow.value = it }
        }
    }
}
