package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every collection wraps the collector, so only actions passing SyvoTiaDownloadRemoveFilter
 * get through.
 */
class SyvoTiaDownloadRemoveCollect(
    private val upstream: Flow<Action>
) : Flow<Action> {
    override suspend fun collect(collector: FlowCollector<Action>) =
        upstream.collect(SyvoTiaDownloadRemoveFilter(collector))
}
