/*
 * Turns state-machine emissions into Compose-observable view state. An init-time coroutine
 * collects the state stream, skips consecutive equal values and maps each remaining one into
 * uiState, which starts as Idle. A separate content stream is exposed as a Flow but not collected
 * here.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.lannorix.screens.episode.mapper.EpisodeViewStateMapper
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import action.ActionStreams as EpisodeStateMachine
import com.jalvivo.bettermeditation.lannorix.screens.episode.EpisodeState2 as EpisodeViewState

internal class SyvoTiaEpisodeViewModel(
    val stateMachine: EpisodeStateMachine,
    private val mapper: EpisodeViewStateMapper,
) : ViewModel() {

    var uiState: EpisodeViewState by mutableStateOf<EpisodeViewState>(EpisodeViewState.Idle)
    val uiStateFlow = stateMachine.contentStream().asFlow()

    init {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            stateMachine.syvoTiaStateFlowable
                .asFlow()
                .distinctUntilChanged()
                .collect { uiState = mapper.mapToViewState(it) }
        }

    }
}
