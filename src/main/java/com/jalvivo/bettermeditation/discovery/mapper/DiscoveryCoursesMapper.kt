/*
 * Turns the loaded course model into discovery cards in two steps: it filters which courses to
 * show, then orders them and maps each to a MicroLearningItem. Online, a course qualifies by its
 * topic or by having a finished episode. Offline, a course qualifies only when its illustrations
 * map to an idle aggregated cache state. The burnoutFirst flag switches both the online filter
 * rules and the comparator. Until the model is loaded and availableCourse is a ResultAction, the
 * result is empty.
 */
package com.jalvivo.bettermeditation.discovery.mapper

import action.ResultAction
import com.jalvivo.bettermeditation.discovery.screen.discovery.MicroLearningItem
import com.jalvivo.bettermeditation.domain.cache.mapper.AggregatedCacheStateMapper
import com.jalvivo.bettermeditation.redux.core.state.ApplicationCacheState
import com.jalvivo.bettermeditation.redux.core.state.ConnectivityState
import com.jalvivo.bettermeditation.redux.core.state.FlowTopicState
import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState
import com.jalvivo.bettermeditation.redux.core.state.ModelState
import app.course.Course
import app.redux.action.HomeAction
import app.progress.LoadingState

/**
 * This topic is always admitted online in burnout-first mode, and it sorts to the front there.
 */
private const val BURNOUT_TOPIC = "burnout"

/**
 * Being a five-argument function type, an instance can be passed wherever such a selector is
 * expected; invoke only delegates to map.
 */
class DiscoveryCoursesMapper(
    val aggregatedCacheStateMapper: AggregatedCacheStateMapper,
) : (SyvoTiaState, FlowTopicState, ApplicationCacheState, ConnectivityState, Boolean) -> List<MicroLearningItem> {

    override fun invoke(
        syvoTiaState: SyvoTiaState,
        flowTopicState: FlowTopicState,
        cacheState: ApplicationCacheState,
        connectivityState: ConnectivityState,
        burnoutFirst: Boolean,
    ): List<MicroLearningItem> =
        map(syvoTiaState, flowTopicState, cacheState, connectivityState, burnoutFirst)

    fun map(
        syvoTiaState: SyvoTiaState,
        flowTopicState: FlowTopicState,
        cacheState: ApplicationCacheState,
        connectivityState: ConnectivityState,
        burnoutFirst: Boolean,
    ): List<MicroLearningItem> {
        val modelState = syvoTiaState.modelState
        val availableCourse = syvoTiaState.availableCourse
        // Both type checks smart-cast: the first gives access to model.courses and the second to
        // topics. Any other combination, such as a model not yet loaded, falls through to the
        // empty list.
        if (modelState is ModelState.Loaded && availableCourse is ResultAction) {
            val courses: List<Course> = if (burnoutFirst) {
                modelState.model.courses.filter { course ->
                    if (connectivityState.isConnected) {
                        // The when stops at the first true branch, so a course needs only one of
                        // three things: the burnout topic, any finished episode, or a topic listed
                        // in availableCourse.topics.
                        when {
                            course.flowTopic == BURNOUT_TOPIC -> true
                            course.episodes.any { it.isFinished } -> true
                            availableCourse.topics.contains(course.flowTopic) -> true
                            else -> false
                        }
                    } else {
                        // Offline: only courses whose content is cached
                        aggregatedCacheStateMapper.mapToAggregatedCacheState(
                            cacheState.images,
                            course.illustrations,
                        ) is LoadingState.Idle
                    }
                }
            } else {
                modelState.model.courses.filter { course ->
                    if (connectivityState.isConnected) {
                        // There is no burnout rule here, so in this mode the burnout course
                        // appears online only if it passes the topic, progress or prefixed
                        // flow-topic check.
                        when {
                            availableCourse.topics.contains(course.flowTopic) -> true
                            course.episodes.any { it.isFinished } -> true
                            // The topic is built from the current flow topic name, so a name X
                            // matches only a course whose topic is "lannorix/X".
                            course.flowTopic == "lannorix/${flowTopicState.flowTopic.topicName}" -> true
                            else -> false
                        }
                    } else {
                        // Offline: only courses whose content is cached
                        aggregatedCacheStateMapper.mapToAggregatedCacheState(
                            cacheState.images,
                            course.illustrations,
                        ) is LoadingState.Idle
                    }
                }
            }
            // Both branches build identical cards and differ only in the comparator; sorting is
            // stable, so courses within each group keep the model's order.
            return when {
                burnoutFirst -> courses.sortedWith(BurnoutFirstComparator())
                    .map { course ->
                        MicroLearningItem(
                            imageUrl = course.card.imageUrl,
                            title = course.card.title,
                            description = course.card.description,
                            onClick = HomeAction.OpenPreviewScreen(
                                flowTopic = course.flowTopic
                            ),
                        )
                    }

                else -> courses
                    .sortedWith(CompletedLessonsComparator())
                    .map { course ->
                        MicroLearningItem(
                            imageUrl = course.card.imageUrl,
                            title = course.card.title,
                            description = course.card.description,
                            onClick = HomeAction.OpenPreviewScreen(
                                flowTopic = course.flowTopic
                            ),
                        )
                    }
            }
        }
        // Reached whenever the model is not Loaded or availableCourse is not a ResultAction.
        return emptyList()
    }

    // The burnout course sorts before all others.
    private class BurnoutFirstComparator : Comparator<Course> {
        /**
         * Since false sorts before true, the key is false only for the burnout course, so [calm,
         * burnout, sleep] becomes [burnout, calm, sleep].
         */
        override fun compare(o1: Course, o2: Course): Int {
            return compareValuesBy(o1, o2) { course ->
                course.flowTopic != BURNOUT_TOPIC
            }
        }
    }

    // Courses with a finished episode sort before the rest.
    private class CompletedLessonsComparator : Comparator<Course> {
        override fun compare(o1: Course, o2: Course): Int {
            // Passing o2 before o1 reverses the boolean order, so courses with a finished episode
            // (true) come before the rest (false).
            return compareValuesBy(o2, o1) { course ->
                course.episodes.any { it.isFinished }
            }
        }
    }
}
