/*
 * Keeps a Compose-observable preview view state in sync with the application state stream. It
 * starts from a default ApplicationState, then a coroutine maps each distinct emitted state
 * through PreviewViewStateMapper into uiState.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.lannorix.screens.preview.mapper.PreviewViewStateMapper
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import action.ActionStreams

internal class LannoRixCoursePreviewViewModel(
    val stateMachine: ActionStreams,
    private val mapper: PreviewViewStateMapper,
) : ViewModel() {
    /**
     * The private setter leaves the collector in init as the only writer, and each assignment
     * makes Compose readers recompose.
     */
    var uiState: PreviewViewState by mutableStateOf(mapper.mapToViewState(ApplicationState()))
        private set

    val statePublisher: Flow<ApplicationState> = stateMachine.stateStream().asFlow()

    init {
        // Collection is tied to viewModelScope, so it ends when the ViewModel is cleared;
        // consecutive equal states are skipped before mapping.
        viewModelScope.launch {
            stateMachine.stateStream()
                .asFlow()
                .distinctUntilChanged()
                .map { mapper.mapToViewState(it) }
                .collect { uiState = it }
        }
    }
}
