/*
 * Adapts a flow of close actions into a flow of share actions. Each collect routes every upstream
 * item through a CloseToShareCollector, which logs it and converts it.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.redux.action.AffirmationAction

class CloseToShareMapper(
    private val upstream: Flow<AffirmationAction.CloseAffirmationAction>,
    private val middleware: AffirmationMiddleware,
) : Flow<AffirmationAction.ShareAffirmationAction> {

    override suspend fun collect(collector: FlowCollector<AffirmationAction.ShareAffirmationAction>) {
        // Nothing runs until this is collected, and each new collector collects upstream again.
        upstream.collect(CloseToShareCollector(collector, middleware))
    }
}
