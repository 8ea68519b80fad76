package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.AcceptedAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only AcceptedAll values from the upstream flow
public class AcceptedAllActionFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { value ->
            if (value is AcceptedAll) {
                // The cast to AcceptedAll in OneTrustMiddleware depends on this check
                // letting nothing else through.
                collector.emit(value)
            }
        }
    }
}
