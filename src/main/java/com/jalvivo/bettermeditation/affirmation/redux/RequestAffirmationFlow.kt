/*
 * Wraps an action flow so collectors receive only RequestAffirmationAction items. Each collector
 * is wrapped in a RequestAffirmationFilter.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.redux.action.AffirmationAction

class RequestAffirmationFlow(
    private val upstream: Flow<AffirmationAction>
) : Flow<AffirmationAction> {
    /**
     * The element type stays AffirmationAction, so collectors still cast to reach the narrower
     * type.
     */
    override suspend fun collect(collector: FlowCollector<AffirmationAction>) {
        upstream.collect(RequestAffirmationFilter(collector))
    }
}
