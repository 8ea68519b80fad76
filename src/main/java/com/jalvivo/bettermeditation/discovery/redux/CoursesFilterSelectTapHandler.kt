/*
 * Logs a filter-selection analytics event that carries the chosen sort order as a lowercase name.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import app.analytics.journeys.JourneyFilterSelectTapEvent

class CoursesFilterSelectTapHandler(private val middleware: DiscoveryMiddleware) : Function1<CourseAction.CoursesFilterSelectTap, Unit> {
    override fun invoke(action: CourseAction.CoursesFilterSelectTap) {
        middleware.analytics.analytics.track(
            JourneyFilterSelectTapEvent(
                action.sortType.let {
                    // This when has no else branch and its value is used, so any new SortType
                    // entry needs a branch here before the code compiles; for example, NEWEST is
                    // sent as "newest".
                    when (it) {
                        SortType.DEFAULT -> "default"
                        SortType.ALPHABET -> "alphabet"
                        SortType.NEWEST -> "newest"
                    }
                }
            )
        )

    }

}
