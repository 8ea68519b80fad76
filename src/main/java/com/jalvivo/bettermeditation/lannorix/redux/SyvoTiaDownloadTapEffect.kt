/*
 * Reacts to a CourseDownloadClicked action by reducing the image cache state for the current
 * topic's illustrations to one aggregated LoadingState and branching on it. Idle or Error reports
 * a remove tap and sends SyvoTiaFinish through the event dispatcher without emitting any action.
 * Completed reports a start tap and emits LoadImages for the illustrations. Any other state emits
 * nothing. State is read twice, once for the topic and once for the cache.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import analytics.lannorix.ContentDownloadRemoveTapEvent
import analytics.lannorix.ContentDownloadStartTapEvent
import app.course.Course
import app.progress.LoadingState
import app.redux.action.Action
import app.redux.action.CacheActions
import app.redux.action.CourseDownloadClicked
import effect.SyvoTiaFinish
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

class SyvoTiaDownloadTapEffect(
    private val middleware: SyvoTiaDownloadMiddleware,
    private val state: () -> ApplicationState
) : suspend (FlowCollector<Action>, Action) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Action>, action: Action) {
        // Throws ClassCastException for any other action, so only CourseDownloadClicked-filtered actions may
        // reach this effect.
        action as CourseDownloadClicked
        val course = state().syvoTiaState.topic
        // A missing topic yields an empty label list, which still goes to the mapper and, in the
        // Completed case, to LoadImages.
        val courseLabels = course?.illustrations ?: emptyList()
        // Loading state of the cached content for the course labels
        val loadingState = state().cacheState.images
            .let { middleware.aggregatedCacheStateMapper.mapToAggregatedCacheState(it, courseLabels) }
        // Each branch evaluates to a Flow that the single emitAll below forwards, so the emptyFlow
        // branches emit no action.
        when (loadingState) {
            is LoadingState.Idle, is LoadingState.Error -> {
                // Without a course, tracking is skipped but SyvoTiaFinish is still
                // dispatched.
                course?.trackDownloadRemoveTap()
                middleware.eventDispatcher.emit(SyvoTiaFinish)
                emptyFlow<Action>()
            }
            is LoadingState.Completed -> {
                course?.trackDownloadStartTap()
                flowOf(CacheActions.LoadImages(courseLabels))
            }
            else -> emptyFlow<Action>()
        }.let { collector.emitAll(it) }
    }

    /**
     * Both tracking helpers fill their event from the same three course fields: flowTopic, preview
     * title and version as text.
     */
    private fun Course.trackDownloadStartTap() = middleware.analytics.analytics.onEvent(
        ContentDownloadStartTapEvent(
            flowTopic = flowTopic,
            courseTitle = preview.title,
            courseVersion = version.toString()
        )
    )

    private fun Course.trackDownloadRemoveTap() = middleware.analytics.analytics.onEvent(
        ContentDownloadRemoveTapEvent(
            flowTopic = flowTopic,
            courseTitle = preview.title,
            courseVersion = version.toString()
        )
    )
}
