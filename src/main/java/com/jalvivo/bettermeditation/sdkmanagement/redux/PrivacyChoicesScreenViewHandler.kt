/*
 * Handles a ResetCommand by reporting a privacy choices screen view to analytics, with a flag for
 * whether consent counts as granted under the current tracking consents, and emits no follow-up
 * action.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.Action
import app.redux.action.PlayerCommand
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.Status
import com.jalvivo.bettermeditation.redux.core.state.toTrackingSystemState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class PrivacyChoicesScreenViewHandler(
    private val state: () -> ApplicationState,
    private val middleware: OneTrustMiddleware
) {
    /**
     * state() is read at call time, so the flag reflects the application state at the moment the
     * command arrives.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: PlayerCommand.ResetCommand
    ) {
        // true when no category is recorded or every category is enabled
        middleware.analytics.onPrivacyChoicesScreenView(
            isAnalyticsConsentGranted = state()
                .toTrackingSystemState()
                .consents
                .all {
                    // A single Disabled consent makes the flag false.
                    it.value == Status.Enabled
                }
        )
        collector.emitAll(emptyFlow())
    }
}
