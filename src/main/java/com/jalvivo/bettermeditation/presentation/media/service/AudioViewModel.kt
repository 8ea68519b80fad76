/*
 * Keeps a UI state flow for the notification view, starting at NotificationViewState.EMPTY, and
 * subscribes to the state machine's broadcast stream while it lives. The Rx subscription is held
 * in a CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import androidx.lifecycle.ViewModel
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.resources.ResourceProviders
import app.notification.NotificationViewState
import action.ActionStreams

class AudioViewModel(
    private val stateMachine: ActionStreams,
    private val notificationViewStateMapper: ResourceProviders
) : ViewModel() {

    private val playerState = MutableStateFlow<NotificationViewState>(NotificationViewState.EMPTY)
    /**
     * Read-only view of playerState, so only this class can write to the flow.
     */
    val uiState: StateFlow<NotificationViewState> = playerState

    private val disposables = CompositeDisposable()

    init {
        disposables += observeSleepState()
    }

    /**
     * Disposes first, so the broadcastState subscription ends before the ViewModel is torn down.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun observeSleepState() =
        stateMachine.broadcastState.subscribe { }
}
