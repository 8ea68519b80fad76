package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every collection wraps the collector, so only actions passing SyvoTiaCancelDownloadFilter
 * get through.
 */
class SyvoTiaCancelDownloadCollect(
    private val upstream: Flow<Action>
) : Flow<Action> {
    override suspend fun collect(collector: FlowCollector<Action>) =
        upstream.collect(SyvoTiaCancelDownloadFilter(collector))
}
