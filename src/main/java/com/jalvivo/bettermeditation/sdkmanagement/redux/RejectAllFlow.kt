/*
 * Filters an untyped upstream flow down to OneTrustRejectAll actions. Each call to collect starts
 * a fresh collection of upstream.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.OneTrustRejectAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RejectAllFlow(private val upstream: Flow<Any>) : Flow<OneTrustRejectAll> {

    override suspend fun collect(collector: FlowCollector<OneTrustRejectAll>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                (value as? OneTrustRejectAll)?.let {
                    collector.emit(it)
                }
            }
        })
    }

}
