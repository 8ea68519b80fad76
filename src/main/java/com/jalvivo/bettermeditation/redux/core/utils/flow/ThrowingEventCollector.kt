/*
 * FlowCollector whose emit throws NullPointerException, so the first emitted value fails
 * collection.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlinx.coroutines.flow.FlowCollector

class ThrowingEventCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
