/*
 * Logs the same JourneyFilterTapEvent for every CoursesFilterTap action and reads none of the
 * action's fields.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction
import app.analytics.journeys.JourneyFilterTapEvent

class CoursesFilterTapHandler(private val middleware: DiscoveryMiddleware) : Function1<CourseAction.CoursesFilterTap, Unit> {
    override fun invoke(action: CourseAction.CoursesFilterTap) {
        middleware.analytics.analytics.track(JourneyFilterTapEvent)
    }
}
