/*
 * Feeds reminder state to Compose by mapping the store's reminder state stream to a
 * DialogViewState inside viewModelScope, and passes reminder effects on as a Flow.
 */
package com.jalvivo.bettermeditation.reminder.screen

import action.ActionStreams
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.reminder.mapper.ReminderViewStateMapper
import com.jalvivo.bettermeditation.uicomponents.dialog.DialogViewState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class ReminderViewModel(
    val stateMachine: ActionStreams,
    private val mapper: ReminderViewStateMapper,
) : ViewModel() {

    /**
     * Holds Empty until the first mapped state arrives; each assignment triggers recomposition of
     * readers.
     */
    internal var uiState: DialogViewState by mutableStateOf<DialogViewState>(DialogViewState.Empty)
        private set
    val states = stateMachine.reminderEffects.asFlow()

    init {
        viewModelScope.launch {
            // asFlow turns the Reactive Streams publisher into a Flow, and mapper.mapToViewState
            // is applied to every emitted state.
            val data = stateMachine.reminderStateFlowable.asFlow().map(mapper.mapToViewState)
            data.collect { uiState = it }
        }
    }
}
