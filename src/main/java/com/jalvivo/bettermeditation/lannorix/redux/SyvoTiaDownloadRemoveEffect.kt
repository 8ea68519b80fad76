/*
 * Handles a RemoveCourseDownload action: it reads the current topic from state, reports the
 * removal to analytics, then emits one ClearImagesCache action for the topic's illustrations,
 * running SyvoTiaDownloadRemoveCourse on that action just before it goes downstream.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.course.Course
import app.redux.action.Action
import app.redux.action.CacheActions
import app.redux.action.RemoveCourseDownload
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class SyvoTiaDownloadRemoveEffect(
    private val middleware: SyvoTiaDownloadMiddleware,
    private val state: () -> ApplicationState
) : suspend (FlowCollector<Action>, Action) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Action>, action: Action) {
        // Throws ClassCastException for any other action. Callers must filter to RemoveCourseDownload
        // first.
        action as RemoveCourseDownload
        val course = state().syvoTiaState.topic
        // With no topic the list is empty, and ClearImagesCache is still emitted with no images.
        val courseLabels = course?.illustrations ?: emptyList()

        // Analytics is skipped when there is no topic, but the clear action goes out regardless.
        course?.trackDownloadRemove()

        flowOf(CacheActions.ClearImagesCache(courseLabels))
            .onEach(SyvoTiaDownloadRemoveCourse(middleware))
            .let { collector.emitAll(it) }
    }

    private fun Course.trackDownloadRemove() = middleware.analytics.trackCourseDownload(
        course = this,
        downloadStatus = "downloaded",
        result = "remove"
    )
}
