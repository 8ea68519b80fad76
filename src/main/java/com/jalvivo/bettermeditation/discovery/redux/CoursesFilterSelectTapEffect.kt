package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

/**
 * Tracks the chosen sort order for each CoursesFilterSelectTap. The state getter is unused because
 * the label comes only from the action.
 */
class CoursesFilterSelectTapEffect(private val middleware: DiscoveryMiddleware) : Function2<p_2<Action>, () -> ApplicationState, p_2<Action>> {
    override fun invoke(actions: p_2<Action>, state: () -> ApplicationState): p_2<Action> =
        actions
            .ofType(CourseAction.CoursesFilterSelectTap::class.java)
            .doOnNext(CoursesFilterSelectTapHandler(middleware))
            .switchMapEmpty()
}
