/*
 * A collector that passes only ResetCommand actions on to the wrapped downstream collector and
 * silently drops every other action.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.Action
import app.redux.action.PlayerCommand
import kotlinx.coroutines.flow.FlowCollector

class ResetCommandCollector(
    private val downstream: FlowCollector<Action>
) : FlowCollector<Action> {
    override suspend fun emit(
        value: Action
    ) {
        if (value is PlayerCommand.ResetCommand) {
            downstream.emit(value)
        }
    }
}
