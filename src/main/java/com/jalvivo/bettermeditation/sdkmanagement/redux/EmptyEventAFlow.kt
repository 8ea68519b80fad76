/*
 * Narrows an untyped upstream flow to only its EmptyEventA values. Each match is forwarded in
 * upstream order, and every other value is dropped.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.EmptyEventA
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyEventAFlow(private val upstream: Flow<Any>) : Flow<EmptyEventA> {

    override suspend fun collect(collector: FlowCollector<EmptyEventA>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                (value as? EmptyEventA)?.let {
                    collector.emit(it)
                }
            }
        })
    }

}
