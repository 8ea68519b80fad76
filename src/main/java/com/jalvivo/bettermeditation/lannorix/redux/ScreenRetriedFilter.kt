/*
 * Passes only ScreenRetriedAction values on to the wrapped collector and drops every other value;
 * emit suspends only while the downstream emit runs.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.HomeAction.ScreenRetriedAction
import kotlinx.coroutines.flow.FlowCollector

class ScreenRetriedFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ScreenRetriedAction) {
            downstream.emit(value)
        }
    }
}
