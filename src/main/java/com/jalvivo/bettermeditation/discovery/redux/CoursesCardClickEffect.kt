/*
 * Reacts to each CoursesLoadMore action by asking the middleware's coordinator to open the courses
 * screen. The navigation runs in doOnNext, before the stream reaches switchMapEmpty.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class CoursesCardClickEffect(private val middleware: DiscoveryMiddleware) {

    /**
     * The state supplier goes unused here.
     */
    operator fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        return actions
            .ofType(CourseAction.CoursesLoadMore::class.java)
            .doOnNext { middleware.coordinator.openCoursesScreen() }
            .switchMapEmpty()
    }
}
