package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every collection wraps the collector, so only actions passing SyvoTiaDownloadOn2Filter
 * get through.
 */
class SyvoTiaDownloadOn2Collect(
    private val upstream: Flow<Action>
) : Flow<Action> {
    override suspend fun collect(collector: FlowCollector<Action>) =
        upstream.collect(SyvoTiaDownloadOn2Filter(collector))
}
