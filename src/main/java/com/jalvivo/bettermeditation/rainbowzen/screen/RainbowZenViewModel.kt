/*
 * Turns the rainbow-zen stream from ActionStreams into Compose state for the screen. On creation,
 * a coroutine in viewModelScope converts the publisher to a Flow, skips consecutive equal states,
 * and maps each state's level of magic to a RainbowZenPreset by name. Collection stops when the
 * view model is cleared and its scope is cancelled.
 */
package com.jalvivo.bettermeditation.rainbowzen.screen

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import action.ActionStreams
import rainbowzen.RainbowZenConfig

internal class RainbowZenViewModel(
    private val stateMachine: ActionStreams,
    private val rainbowZenViewStateMapper: RainbowZenConfig,
) : ViewModel() {

    //=====================================================
    // Interface
    //=====================================================

    val viewState = mutableStateOf(RainbowZenViewState())

    //=====================================================
    // Behavior
    //=====================================================

    init {
        viewModelScope.launch {
            stateMachine.rainbowZenFlowable
                .asFlow()
                .distinctUntilChanged()
                .collect { domainState ->
                    with(rainbowZenViewStateMapper) {
                        // RainbowZenPreset.valueOf throws IllegalArgumentException when presetName
                        // matches no constant, which ends the collecting coroutine.
                        viewState.value = RainbowZenViewState(
                            preset = RainbowZenPreset.valueOf(
                                domainState.levelOfMagic.presetName,
                            ),
                        )
                    }
                }
        }
    }
}
