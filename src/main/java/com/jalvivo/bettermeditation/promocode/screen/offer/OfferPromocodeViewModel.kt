/*
 * Holds a Compose-observable view state for the offer promocode screen, fed from the state
 * machine's promocode stream through the mapper, starting from the mapped loading state.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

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

class OfferPromocodeViewModel(

    val stateMachine: ActionStreams,
    private val mapper      : OfferPromocodeViewStateMapper,

) : ViewModel() {

    /**
     * Declared before init, so a loading view state exists before the first emission arrives.
     */
    var uiState: OfferPromocodeViewState by mutableStateOf(
        value = mapper.mapToViewState(
            OfferState.Loading,
        ),
    )
        private set

    init {
        // Runs until the ViewModel is cleared; consecutive equal states are dropped before
        // mapping, so uiState only changes on new values.
        viewModelScope.launch {
            stateMachine
                .promocodeStateFlowable
                .asFlow()
                .distinctUntilChanged()
                .map { mapper.mapToViewState(it) }
                .collect { uiState = it }
        }
    }
}
