/*
 * Receives each close action, logs an AffirmationOpenTapEvent through the middleware's analytics,
 * then emits a ShareAffirmationAction downstream, so every close becomes exactly one share.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import kotlinx.coroutines.flow.FlowCollector
import app.redux.action.AffirmationAction
import app.discover.events.AffirmationOpenTapEvent

class CloseToShareCollector(
    private val downstream: FlowCollector<AffirmationAction.ShareAffirmationAction>,
    private val middleware: AffirmationMiddleware,
) : FlowCollector<AffirmationAction.CloseAffirmationAction> {

    override suspend fun emit(value: AffirmationAction.CloseAffirmationAction) {
        // Logging comes first, so the event is recorded even if the downstream emit suspends or
        // throws.
        middleware.analyticsHolder.analytics.onEvent(AffirmationOpenTapEvent)
        downstream.emit(AffirmationAction.ShareAffirmationAction)
    }
}
