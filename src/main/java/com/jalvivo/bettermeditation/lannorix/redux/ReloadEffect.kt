/*
 * Handles a retry request for the current topic. It logs the download as failed with the reason
 * redownload, then builds a LoadImages action for the topic's illustrations. The action is passed
 * to the middleware's reload and then emitted downstream.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.CacheActions
import actions.RetryDownload
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

internal class ReloadEffect(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaDownloadMiddleware,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: Action,
    ) =
        with(collector) {
            // Throws ClassCastException unless the action is a RetryDownload.
            val reloadAction = action as RetryDownload
            val course = state().syvoTiaState.topic
            // With no topic, the keys are empty and no analytics call is made, but LoadImages is
            // still reloaded and emitted.
            val imageUrlSet = course?.illustrations.orEmpty()
            course?.let { middleware.analytics.trackCourseDownload(course, "failed", "redownload") }
            val loadImages = CacheActions.LoadImages(keys = imageUrlSet)
            // onEach calls reload before the collector receives the action.
            emitAll(flowOf(loadImages).onEach { middleware.reload(it) })
        }
}
