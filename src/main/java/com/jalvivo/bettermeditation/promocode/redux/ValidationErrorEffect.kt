package com.jalvivo.bettermeditation.promocode.redux

import app.analytics.onboarding.PromocodeValidationFailEvent
import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.PromocodeEvent
import effect.MessageEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import ui.message.UiMessage
import java.net.UnknownHostException

/**
 * Handles [PromocodeEvent.ValidationError]:
 * - Logs analytics
 * - Shows error message in UI if network issue
 */
class ValidationErrorEffect(
    private val state: () -> ApplicationState,
    private val middleware: PromocodeMiddleware
) {
    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: Action
    ) {
        // The action must be a ValidationError; any other type throws ClassCastException here,
        // before analytics is tracked.
        val event = action as PromocodeEvent.ValidationError
        // A null error message becomes an empty string, so the analytics reason is never null.
        val errorMessage = event.error.message.orEmpty()

        // Track validation failure in analytics
        middleware.analytics.track(
            PromocodeValidationFailEvent(
                promocode = event.promocode,
                failReason = errorMessage
            )
        )

        // Show error message if it's a network issue
        if (event.error is UnknownHostException) {
            // The `is` check also matches subclasses of UnknownHostException. Other errors are
            // only tracked and dispatch no message.
            middleware.eventDispatcher.emit(
                MessageEffect.ShowMessage(UiMessage.Hidden)
            )
        }

        // No follow-up actions are emitted
        collector.emitAll(emptyFlow())
    }
}
