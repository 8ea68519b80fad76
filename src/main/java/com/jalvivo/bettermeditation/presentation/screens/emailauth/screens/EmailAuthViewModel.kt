/*
 * Bridges the RxJava email auth state stream into a Kotlin StateFlow for the UI, and turns email
 * input into validation actions on the shared ActionStreams. The subscription starts when the
 * ViewModel is built and is disposed in onCleared.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import action.ActionStreams
import androidx.lifecycle.ViewModel
import app.redux.action.EmailAuthAction
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthState
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.AppLogger

public class EmailAuthViewModel(public val stateMachine: ActionStreams) : ViewModel() {
    /**
     * Holds a default EmailAuthState until the first state arrives from emailAuthFlowable.
     */
    private val stateFlow: MutableStateFlow<EmailAuthState> = MutableStateFlow(EmailAuthState())
    private var disposable: Disposable = Disposables.empty()

    public val states: StateFlow<EmailAuthState> = stateFlow

    init {
        // Errors are only logged. An Rx stream ends after onError, so states then keeps its last
        // value for good.
        disposable = stateMachine
            .emailAuthFlowable
            .subscribe(
                ({ state: EmailAuthState -> stateFlow.value = state }),
                ({ error: Throwable ->
                    AppLogger.e(
                        error,
                        "Error received while observing email auth states!",
                    )
                }),
            )
    }

    public fun submitInput(input: String, focusChange: Boolean) {
        // Only email validation is sent from here. focusChange is passed on for the reducer to use
        // when it picks the validation state.
        stateMachine.dispatch(EmailAuthAction.ValidateEmailAction(input = input, focusChange = focusChange))
    }

    override fun onCleared() {
        // Disposing first stops further emissions into stateFlow once the ViewModel is cleared.
        disposable.dispose()
        super.onCleared()
    }
}
