/*
 * Turns the tracking-system state stream into a screen state for the privacy choices view. Until
 * the first mapped value arrives, viewers see Empty, whose back action dispatches PlayCommand.
 * After that, each mapped state replaces it.
 */
package com.jalvivo.bettermeditation.profile.screen.privacychoices

import action.ActionDispatcher
import action.ActionStreams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.props.PropsAction
import app.redux.action.PlayerCommand
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class PrivacyChoicesViewModel(
    val actionDispatcher: ActionDispatcher,
    private val stateMachine: ActionStreams,
    private val mapper: PrivacyChoicesViewStateMapper,
) : ViewModel() {

    /**
     * Only the collector in init writes to this private holder, and viewState exposes it
     * read-only.
     */
    private val mutableViewState: MutableStateFlow<PrivacyChoicesViewState> =
        MutableStateFlow(
            PrivacyChoicesViewState.Empty(
                goBack = PropsAction { actionDispatcher.dispatch(PlayerCommand.PlayCommand) },
            ),
        )
    val viewState: StateFlow<PrivacyChoicesViewState> = mutableViewState.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so collection stops when the ViewModel is cleared.
            // distinctUntilChanged skips a mapped state that equals the previous one.
            stateMachine
                .trackingSystemStateFlowable
                .asFlow()
                .map { state -> mapper.mapToViewState(state) }
                .distinctUntilChanged()
                .collect { state -> mutableViewState.value = state }
        }
    }
}
