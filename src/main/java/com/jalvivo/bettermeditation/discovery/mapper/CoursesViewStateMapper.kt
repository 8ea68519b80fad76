/*
 * Builds the courses screen's view state from discovery, purchase and flow-topic state.
 * mapToViewState turns each loaded journey into a CourseProps card with an uppercased day-count
 * label and a lock that a subscription lifts. It then drops burnout courses unless the user is a
 * tester or in the burnout flow, sorts the rest through CourseSorter by the given SortType, and
 * attaches callbacks that dispatch CourseAction events. Nothing is cached, so each call rebuilds
 * the whole list from its arguments.
 */
package com.jalvivo.bettermeditation.discovery.mapper

import action.ActionDispatcher
import androidx.compose.ui.graphics.Color
import app.goal.UserGoals
import app.props.PropsAction
import app.redux.action.CourseAction
import app.strings.ResourceStrings
import app.topic.Topic
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.discovery.screen.courses.CourseProps
import com.jalvivo.bettermeditation.discovery.screen.courses.CoursesViewState
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.action.InteractionSource
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import com.jalvivo.bettermeditation.redux.core.state.DiscoveryState
import com.jalvivo.bettermeditation.redux.core.state.FlowTopicState
import com.jalvivo.bettermeditation.redux.core.state.JourneysContent
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import graphics.color.parseColor

/**
 * The goals read from burnoutCourseIdProvider are treated as course ids and matched against
 * CourseProps.id.
 */
class CoursesViewStateMapper(
    private val actionDispatcher: ActionDispatcher,
    private val stringProvider: ResourceStrings,
    private val sortingMapper: CourseSorter,
    private val burnoutCourseIdProvider: UserGoals,
) {


    fun mapToViewState(
        meditationState: DiscoveryState,
        purchaseState: PurchaseState,
        sortType: SortType,
        isBurnoutTesterUser: Boolean,
        flowTopic: FlowTopicState,
    ): CoursesViewState {
        // Any journeys state other than Content gives an empty list, so the screen gets no cards
        // instead of failing.
        val meditations = (meditationState.journeysContent as? JourneysContent.Content)?.data ?: ArrayList()
        // Only a Subscribed status counts; any other purchase status keeps locked journeys locked.
        val isSubscribed = purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed

        // Counts above one use the formatted string, so 5 meditations fill the format with 5; one
        // or zero meditations both get the single-day string.
        val courses = meditations.map { item ->
            val daysCount = if (item.meditations.size > 1)
                stringProvider.getFormattedString(R.string.journeys_progress_format, item.meditations.size)
            else
                stringProvider.getString(R.string.journeys_progress_format_single_day)
            val momentsDuration = daysCount.uppercase()

            // A card is locked only when the journey is locked and the user is not subscribed; the
            // parsed color is forced to full opacity whatever alpha it had.
            CourseProps(
                id = item.id,
                position = item.position,
                title = item.title,
                status = momentsDuration,
                description = item.description,
                illustration = item.thumbnailImageUrl,
                color = Color(item.color.parseColor()).copy(alpha = 1f),
                locked = item.locked && !isSubscribed,
                onClick = PropsAction { actionDispatcher.dispatch(CourseAction.CourseCardClick(item.id, InteractionSource.COURSES)) }
            )
        }


        // A mutable copy lets burnout courses be removed in place before sorting.
        val transformedCourses = courses.toMutableList()
        val burnoutCourseIds = burnoutCourseIdProvider.goals

        // Burnout courses stay hidden unless the user is a tester or is already in the burnout flow
        if (!isBurnoutTesterUser) {
            val topic = flowTopic.flowTopic
            // Only a Lannorix topic named exactly lannorix/burnout keeps the burnout courses; any
            // other topic hides them.
            if (topic !is Topic.Lannorix || topic.topicName != "lannorix/burnout") {
                // For each goal id, every course with that id is removed; an id with no match
                // leaves the list unchanged.
                burnoutCourseIds.map { courseId -> transformedCourses.removeIf { it.id == courseId } }
            }
        }


        // Sorting runs after filtering, so hidden courses never take part in the order.
        val sortedCourses = sortingMapper.sortCourses(transformedCourses, sortType)

        val onBackAction = PropsAction { actionDispatcher.dispatch(CourseAction.MomentsLoadMore) }
        val onSortingAction = PropsAction { actionDispatcher.dispatch(CourseAction.CoursesFilterTap) }
        // The selector callback forwards the tapped SortType inside CoursesFilterSelectTap.
        val onSortingSelectAction =
            PropsAction<(SortType) -> Unit> { actionDispatcher.dispatch(CourseAction.CoursesFilterSelectTap(it)) }

        return CoursesViewState(
            courses = sortedCourses,
            sortType = sortType,
            onFilterTap = onSortingAction,
            onFilterSelectTap = onSortingSelectAction,
            onBackClick = onBackAction,
        )
    }
}
