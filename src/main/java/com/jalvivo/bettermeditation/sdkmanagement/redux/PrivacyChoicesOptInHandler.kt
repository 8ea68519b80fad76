/*
 * Handles a PauseCommand by recording a OneTrust analytics event from the privacy choices source,
 * with an allow-all result and a fixed category list, and then emits no follow-up action.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.Action
import app.redux.action.PlayerCommand
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustResult
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class PrivacyChoicesOptInHandler(
    private val state: () -> ApplicationState,
    private val middleware: OneTrustMiddleware
) {
    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: PlayerCommand.PauseCommand
    ) {
        // mutableSetOf keeps insertion order, so the categories string is always
        // targeting|performance|functional|social_media.
        middleware.analytics.track(
            source = OneTrustSource.PRIVACY_CHOICES,
            result = OneTrustResult.ALLOW_ALL,
            categories = mutableSetOf(
                "targeting",
                "performance",
                "functional",
                "social_media"
            ).joinToString(separator = "|")
        )
        // Emitting an empty flow sends nothing, so the collector receives no new action.
        collector.emitAll(emptyFlow())
    }
}
