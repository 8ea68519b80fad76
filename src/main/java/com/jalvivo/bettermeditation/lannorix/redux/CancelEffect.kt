/*
 * Handles a close action for the current topic's download. It maps the cache state of the topic's
 * illustrations to one aggregated loading state, records an analytics outcome from that state,
 * then dispatches SyvoTiaSkip through the middleware's event dispatcher. The state provider is
 * called once for the topic and again for the cache state. No action is emitted to the collector.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import actions.CloseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.SyvoTiaSkip
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import app.progress.LoadingState

internal class CancelEffect(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaDownloadMiddleware,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: Action,
    ) =
        with(collector) {
            // Throws ClassCastException unless the action is a CloseAction.
            val cancelAction = action as CloseAction
            val course = state().syvoTiaState.topic
            // A null topic gives an empty set, so the mapper still runs, but both analytics calls
            // are skipped.
            val imageUrlSet = course?.illustrations.orEmpty()
            val loadingState = middleware.aggregatedCacheStateMapper.mapToAggregatedCacheState(
                state().cacheState.images,
                imageUrlSet
            )
            // Error is tracked as failed and Idle as downloaded. Any other state records no event,
            // but SyvoTiaSkip is still dispatched.
            if (loadingState is LoadingState.Error) {
                course?.let { middleware.analytics.trackCourseDownload(course, "failed", "cancel") }
            } else if (loadingState is LoadingState.Idle) {
                course?.let { middleware.analytics.trackCourseDownload(course, "downloaded", "cancel") }
            }
            middleware.eventDispatcher.emit(SyvoTiaSkip)
            // Emits nothing; only checks that the collector is still usable.
            emitAll(emptyFlow())
        }
}
