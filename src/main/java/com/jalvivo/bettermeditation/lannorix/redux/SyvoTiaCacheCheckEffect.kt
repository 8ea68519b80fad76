package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.CacheActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The opened course's cache check. It asks which of the course's illustrations are
 * already on disk, so the download button shows the course's state and a first tap starts its download.
 */
class SyvoTiaCacheCheckEffect(
    private val state: () -> ApplicationState
) : suspend (FlowCollector<Action>, Action) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Action>, action: Action) {
        // The opened course: the store names it by the preview's topic (PreviewScreenOpened).
        state().syvoTiaState.topic?.let { collector.emit(CacheActions.CheckImagesCacheState(it.illustrations)) }
    }
}
