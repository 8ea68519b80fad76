/*
 * Passes only SelfHelpPlanScreenView values to the wrapped collector and silently drops every
 * other value.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.AppAction.SelfHelpPlanScreenView
import kotlinx.coroutines.flow.FlowCollector

internal class SelfHelpFilter<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is SelfHelpPlanScreenView)
            collector.emit(value)
    }
}
