/*
 * Picks CoursesFilterSelectTap actions out of the action stream and has
 * CoursesFilterSelectTapHandler log each one as a side effect before switchMapEmpty.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class CoursesFilterSelectTapEffect(private val middleware: DiscoveryMiddleware) : Function2<Observable<Action>, () -> ApplicationState, Observable<Action>> {
    /**
     * The state supplier only fits the effect signature; it is never read.
     */
    override fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> =
        actions
            .ofType(CourseAction.CoursesFilterSelectTap::class.java)
            .doOnNext(CoursesFilterSelectTapHandler(middleware))
            .switchMapEmpty()
}
