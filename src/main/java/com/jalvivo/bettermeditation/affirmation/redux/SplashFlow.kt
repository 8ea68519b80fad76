/*
 * Wraps an upstream flow so that collecting it routes every value through SplashFlowCollector,
 * which does the filtering.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SplashFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(SplashFlowCollector(collector))
    }
}
