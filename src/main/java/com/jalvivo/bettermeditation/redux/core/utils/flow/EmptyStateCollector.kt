/*
 * FlowCollector whose emit drops each value, so collecting only drains the flow.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlinx.coroutines.flow.FlowCollector

class EmptyStateCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
