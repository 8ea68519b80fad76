package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

/**
 * Sends every CoursesFilterTap to one analytics handler, which is built once and shared across all
 * taps.
 */
class CoursesFilterTapEffect(private val middleware: DiscoveryMiddleware) : Function2<p_2<Action>, () -> ApplicationState, p_2<Action>> {
    override fun invoke(actions: p_2<Action>, state: () -> ApplicationState): p_2<Action> =
        actions
            .ofType(CourseAction.CoursesFilterTap::class.java)
            .doOnNext(CoursesFilterTapHandler(middleware))
            .switchMapEmpty()
}
