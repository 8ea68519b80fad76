/*
 * Logs JourneysListScreenViewEvent for every CoursesScreenOpened action and reads none of the
 * action's fields.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction
import app.analytics.journeys.JourneysListScreenViewEvent

class CoursesScreenOpenedHandler(private val middleware: DiscoveryMiddleware) : Function1<CourseAction.CoursesScreenOpened, Unit> {
    override fun invoke(action: CourseAction.CoursesScreenOpened) {
        middleware.analytics.analytics.track(JourneysListScreenViewEvent)
    }
}
