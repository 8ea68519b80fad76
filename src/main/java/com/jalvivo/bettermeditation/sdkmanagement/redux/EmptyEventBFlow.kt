/*
 * Narrows an untyped upstream flow to only its EmptyEventB values. Each match is forwarded in
 * upstream order, and every other value is dropped.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.EmptyEventB
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyEventBFlow(private val upstream: Flow<Any>) : Flow<EmptyEventB> {

    override suspend fun collect(collector: FlowCollector<EmptyEventB>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                (value as? EmptyEventB)?.let {
                    collector.emit(it)
                }
            }
        })
    }

}
