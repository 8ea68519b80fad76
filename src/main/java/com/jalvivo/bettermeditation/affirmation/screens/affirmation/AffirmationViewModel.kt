/*
 * Connects the shared action store to this screen. State starts as Loading, and then every
 * distinct store value is mapped into an AffirmationState that replaces the local state. Sharing
 * sets isScreenShot on a Success state so the screen can capture a bitmap. The captured path is
 * dispatched and the flag is reset.
 */
package com.jalvivo.bettermeditation.affirmation.screens.affirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.affirmation2.AffirmationStateMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import action.ActionStreams
import app.redux.action.AffirmationAction

internal class AffirmationViewModel(
    private val stateMachine: ActionStreams,
    private val affirmationViewStateMapper: AffirmationStateMapper,
) : ViewModel() {

    private val mutableState = MutableStateFlow<AffirmationState>(AffirmationState.Loading)
    val state: StateFlow<AffirmationState> = mutableState

    init {
        viewModelScope.launch {
            // distinctUntilChanged skips consecutive equal store states, so the mapper only reruns
            // on real changes. Each mapped result replaces the whole local state, including an
            // isScreenShot flag that onShareClicked set and that has not been reset yet.
            stateMachine.stateFlowable.asFlow().distinctUntilChanged().collect { value ->
                mutableState.update {
                    affirmationViewStateMapper(
                        value.affirmationState,
                        false
                    )
                }
            }
        }
    }

    fun onScreenOpened(withAffirmationDeeplink: Boolean) {
        stateMachine.dispatch(
            AffirmationAction.OnAffirmationScreenOpened(withAffirmationDeeplink)
        )
    }

    fun onShareClicked() {
        // Loading and any other non-Success state are left unchanged, so the share click has no
        // effect until content exists.
        mutableState.update { current ->
            (current as? AffirmationState.Success)?.copy(isScreenShot = true) ?: current
        }
    }

    fun onBackButtonClicked() {
        stateMachine.dispatch(AffirmationAction.OnAffirmationScreenClosedAction)
    }

    fun onBitmapCaptured(imagePath: String) {
        stateMachine.dispatch(AffirmationAction.OnBitmapCaptured(imagePath))
        // The path is dispatched first, and then the flag is cleared so the screen stops capture
        // mode. As on share, a non-Success state stays as it is.
        mutableState.update { current ->
            (current as? AffirmationState.Success)?.copy(isScreenShot = false) ?: current
        }
    }
}
