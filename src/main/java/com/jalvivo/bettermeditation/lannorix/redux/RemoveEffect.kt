/*
 * Handles a back action. It records the current topic's download as failed with the reason remove,
 * then emits a ClearImagesCache action for the topic's illustrations after handing that action to
 * the middleware's cancelDownload.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.BackAction
import app.redux.action.CacheActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

internal class RemoveEffect(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaDownloadMiddleware,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: Action,
    ) =
        with(collector) {
            // Throws ClassCastException for any action other than a BackAction.
            val backAction = action as BackAction
            val course = state().syvoTiaState.topic
            val imageUrlSet = course?.illustrations.orEmpty()
            course?.let { middleware.analytics.trackCourseDownload(course, "failed", "remove") }
            val clearCache = CacheActions.ClearImagesCache(keys = imageUrlSet)
            // onEach calls cancelDownload before the collector receives the action. With no topic,
            // the key set is empty.
            emitAll(flowOf(clearCache).onEach { middleware.cancelDownload(it) })
        }
}
