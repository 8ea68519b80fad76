/*
 * Holds the sleep screen's view state, rebuilding it from a state stream and raising a
 * scroll-to-top flag from an effect stream. Both collectors run in the view model scope and write
 * into one state flow, and the screen clears the flag through onScrolledToTop.
 */
package com.jalvivo.bettermeditation.sleep.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import action.ActionStreams
import com.jalvivo.bettermeditation.sleep.mapper.SleepViewStateMapper
import effect.MessageEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import sleep2.SleepViewState

class SleepsViewModel(
    val stateMachine: ActionStreams,
    private val sleepViewStateMapper: SleepViewStateMapper
) : ViewModel() {


    private val mutableState = MutableStateFlow(SleepViewState())
    val state: StateFlow<SleepViewState> = mutableState


    init {
        viewModelScope.launch {
            stateMachine.stateStream.asFlow().distinctUntilChanged().collect {
                // The old flag is passed to the mapper with each new state, so the mapping can
                // carry a pending scroll request over.
                mutableState.update { old ->
                    sleepViewStateMapper.mapState(it, old.scrollToTop)
                }
            }
        }
        viewModelScope.launch {
            stateMachine.effectStream.asFlow().collect {
                // Only a NoOp effect raises the scroll request, and all other effects are ignored.
                if (it is MessageEffect.NoOp) {
                    mutableState.update { old ->
                        old.withScrollToTop(true)
                    }
                }
            }
        }
    }

    fun onScrolledToTop() = mutableState.update { it.withScrollToTop(false) }
}
