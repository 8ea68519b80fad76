/*
 * Wraps an action flow so that each collection re-collects the upstream and passes on only
 * HomeAction.PreviewScreenOpened, dropping every other action without error.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only the preview's opening ([HomeAction.PreviewScreenOpened]) reaches the cache check.
 */
class SyvoTiaCacheCheckFlow(private val upstream: Flow<Action>) : Flow<Action> {
    override suspend fun collect(collector: FlowCollector<Action>) =
        upstream.collect { if (it is HomeAction.PreviewScreenOpened) collector.emit(it) }
}
