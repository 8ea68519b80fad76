/*
 * Tracks a consent event through the middleware's analytics for a ConsentEventAction and emits no
 * further actions.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.Action
import action.ConsentEventAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class OnEffect5Handler(
    private val middleware: OneTrustMiddleware,
    private val state: () -> Any?
) {

    suspend fun handle(collector: FlowCollector<Any?>, action: Action) {
        // Any other action type throws ClassCastException here, before tracking runs.
        action as ConsentEventAction

        middleware.analytics.trackConsentEvent()
        collector.emitAll(emptyFlow())
    }
}
