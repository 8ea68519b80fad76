/*
 * Backs the debug panel by holding the use case, config store, preferences and action streams that
 * the panel's listeners reach through the fragment's viewModel. It also reads two ids once, when
 * the view model is built. getDebugInfo suspends on the use case's Rx result and falls back to
 * default info if that fails, and showErrorMessage emits the error message effect through
 * eventDispatcher. Both disposable containers are disposed together in onCleared.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import androidx.lifecycle.ViewModel
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.interactor.debug.GetDebugInfoUseCase
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigStore
import auth.storage.SessionStore
import action.ActionSource
import action.ActionStreams
import effect.MessageEffect
import ui.message.UiMessage
import preferences.Preferences
import app.debug.DebugInfo
import kotlinx.coroutines.rx2.await

class DebugPanelViewModel(
    val getDebugInfoUseCase: GetDebugInfoUseCase,
    val configOverrider: RemoteConfigStore,
    val preferences: Preferences,
    val stateMachine: ActionStreams,
    val oneSignal: SessionStore,
    val eventDispatcher: ActionSource
) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val loadDisposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Read once when the view model is created, so later changes to the id are not picked up.
     */
    val amplitudeDeviceId: String? = com.amplitude.api.Amplitude.getInstance().deviceId
    val oneSignalPlayerId: String? = oneSignal.getSessionId()

    override fun onCleared() {
        super.onCleared()
        // Disposes the subscriptions held in disposables and loadDisposables.
        disposables.dispose()
        loadDisposables.dispose()
    }

    // The ids and switches the panel shows; a failed load shows the error message and the defaults.
    suspend fun getDebugInfo(): DebugInfo = runCatching { getDebugInfoUseCase.observeOnMainThread().await() }
        .getOrElse { showErrorMessage(); DebugInfo() }

    fun showErrorMessage() {
        // Both arguments are string resources, the title first and the description second.
        eventDispatcher.emit(MessageEffect.ShowMessage(UiMessage.ErrorMessage(R.string.debug_panel_error_title,
            R.string.debug_panel_error_description)))
    }
}
