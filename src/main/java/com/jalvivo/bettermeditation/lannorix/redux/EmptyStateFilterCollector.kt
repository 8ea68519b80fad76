/*
 * Passes on to the wrapped collector only values that are EmptyStateA and silently drops every
 * other value.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.EmptyStateA
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(action: T) {
        if (action is EmptyStateA) {
            downstream.emit(action)
        }
    }
}
