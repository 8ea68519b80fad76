/*
 * Picks CoursesFilterTap actions out of the action stream and runs CoursesFilterTapHandler on each
 * one as a side effect before switchMapEmpty.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class CoursesFilterTapEffect(private val middleware: DiscoveryMiddleware) : Function2<Observable<Action>, () -> ApplicationState, Observable<Action>> {
    /**
     * The state supplier is accepted to match the effect signature but is never read.
     */
    override fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> =
        actions
            .ofType(CourseAction.CoursesFilterTap::class.java)
            .doOnNext(CoursesFilterTapHandler(middleware))
            .switchMapEmpty()
}
