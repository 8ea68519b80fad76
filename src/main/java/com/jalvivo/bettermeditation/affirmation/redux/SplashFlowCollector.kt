/*
 * Forwards only DeepLinkNone values to the downstream collector and silently drops every other
 * value, including null.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import app.redux.action.DeepLinkAction
import kotlinx.coroutines.flow.FlowCollector

internal class SplashFlowCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is DeepLinkAction.DeepLinkNone -> {
                collector.emit(value)
            }
        }
    }
}
