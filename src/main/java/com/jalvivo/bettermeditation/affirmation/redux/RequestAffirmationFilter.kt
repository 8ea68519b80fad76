/*
 * Passes only RequestAffirmationAction values to the downstream collector and drops every other
 * action.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import kotlinx.coroutines.flow.FlowCollector
import app.redux.action.AffirmationAction

class RequestAffirmationFilter(
    private val downstream: FlowCollector<AffirmationAction>
) : FlowCollector<AffirmationAction> {

    override suspend fun emit(value: AffirmationAction) {
        // A dropped action causes no emit, so downstream never sees it.
        if (value is AffirmationAction.RequestAffirmationAction) {
            downstream.emit(value)
        }
    }
}
