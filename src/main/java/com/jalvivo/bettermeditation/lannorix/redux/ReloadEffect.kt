package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.CacheActions
import action.RedownloadAction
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
            // Throws ClassCastException unless the action is a RedownloadAction.
            val reloadAction = action as RedownloadAction
            val course = state().syvoTiaState.course
            // With no course this is an empty set, yet LoadImages is still emitted.
            val imageUrlSet = course?.labels.orEmpty()
            course?.let { middleware.analytics.trackDownloadEvent(course, "failed", "redownload") }
            val loadImages = CacheActions.LoadImages(urls = imageUrlSet)
            // The middleware reloads before the collector receives LoadImages.
            emitAll(flowOf(loadImages).onEach { middleware.reload(it) })
        }
}
