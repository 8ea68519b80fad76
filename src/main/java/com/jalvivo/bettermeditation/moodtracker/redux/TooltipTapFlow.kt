/*
 * Narrows an upstream flow to TooltipTap actions by collecting it through a TooltipTapFilter
 * wrapped around the downstream collector.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TooltipTapFlow(
    private val flow: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(TooltipTapFilter(collector))
    }
}
