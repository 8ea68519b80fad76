/*
 * Holds the two program cards shown on the discovery screen, one for courses and one for singles.
 * Each card is built on first read through lazy and then reused, so its strings, drawable and
 * fixed color are fixed for the life of the mapper.
 */
package com.jalvivo.bettermeditation.discovery.mapper

import action.ActionDispatcher
import androidx.compose.ui.graphics.Color
import app.props.PropsAction
import app.redux.action.CourseAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.discovery.screen.discovery.ProgramProps

class DiscoveryViewStateMapper(
    private val actionDispatcher: ActionDispatcher,
    private val stringProvider: ResourceStrings,
    val discoveryMindFullMomentsMapper: DiscoveryMindFullMomentsMapper,
    val microLearningMapper: DiscoveryCoursesMapper
) {

    /**
     * Clicking the courses card dispatches CoursesLoadMore; because the strings resolve only on
     * first access, later resource changes do not reach the cached props.
     */
    val coursesProps: Lazy<ProgramProps> = lazy {
        ProgramProps(
            onClick = PropsAction { actionDispatcher.dispatch(CourseAction.CoursesLoadMore) },
            title = stringProvider.getString(R.string.discovery_courses_title),
            description = stringProvider.getString(R.string.discovery_courses_description),
            illustration = R.drawable.il_discovery_courses,
            color = Color(0xFF00317D),
        )
    }

    /**
     * Same pattern for singles, with SinglesRetry on click; Kotlin's default lazy is synchronized,
     * so concurrent first reads still build it once.
     */
    val singlesProps: Lazy<ProgramProps> = lazy {
        ProgramProps(
            onClick = PropsAction { actionDispatcher.dispatch(CourseAction.SinglesRetry) },
            title = stringProvider.getString(R.string.discovery_singles_title),
            description = stringProvider.getString(R.string.discovery_singles_description),
            illustration = R.drawable.il_discovery_singles,
            color = Color(0xFF3E0C7D),
        )
    }
}
