/*
 * Wraps a downstream collector so a flow passes on only BackAction values; any other action is
 * dropped without reaching the collector.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.BackAction
import kotlinx.coroutines.flow.FlowCollector

class SyvoTiaCancelDownloadFilter(
    private val collector: FlowCollector<Action>
) : FlowCollector<Action> {
    // Forwards only BackAction actions downstream
    override suspend fun emit(value: Action) {
        if (value is BackAction) {
            collector.emit(value)
        }
    }
}
