/*
 * Reports content download analytics when an image-cache load completes. Each course whose
 * illustration set equals the completed keys is mapped to an aggregated loading state, and an
 * error or idle state logs a fail or success event.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.CacheActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import analytics.lannorix.ContentDownloadFailEvent
import analytics.lannorix.ContentDownloadSuccessEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import app.progress.LoadingState

class CourseDownloadAnalyticsHandler(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaDownloadMiddleware
) {
    suspend operator fun invoke(next: FlowCollector<Any?>, action: Action) {
        // Throws ClassCastException for any other action, so the caller must route only
        // LoadImagesCompleted here.
        action as CacheActions.LoadImagesCompleted

        val model = state().syvoTiaState.model

        // Only courses whose labels match the loaded image keys are reported
        model?.courses?.forEach { course ->
            val courseKey = course.illustrations.toSet()
            // Set equality: illustrations [a, b, a] match keys {a, b}, but keys {a, b, c} skip the
            // course.
            if (courseKey != action.states.keys) return@forEach

            val loadingState = middleware.aggregatedCacheStateMapper.mapToAggregatedCacheState(action.states, courseKey.toList())
            val flowTopic = course.flowTopic
            val courseTitle = course.preview.title
            val version = course.version

            // Idle counts as success; any other state, including loading, sends no event.
            when (loadingState) {
                is LoadingState.Error -> {
                    middleware.analytics.analytics.onEvent(
                        ContentDownloadFailEvent(flowTopic, courseTitle, version.toString())
                    )
                }
                is LoadingState.Idle -> {
                    middleware.analytics.analytics.onEvent(
                        ContentDownloadSuccessEvent(flowTopic, courseTitle, version.toString())
                    )
                }
                else -> Unit
            }
        }

        // Emits nothing downstream, so the action ends here.
        next.emitAll(emptyFlow())
    }
}
