/*
 * Picks course card clicks out of the action stream and runs CourseCardClickHandler on each one as
 * a side effect, then passes the stream to switchMapEmpty.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

class CourseCardClickEffect(private val middleware: DiscoveryMiddleware) : Function2<p_2<Action>, () -> ApplicationState, p_2<Action>> {
    /**
     * One handler is built per invoke call and reused for every click on that stream.
     */
    override fun invoke(actions: p_2<Action>, state: () -> ApplicationState): p_2<Action> =
        actions
            .ofType(CourseAction.CourseCardClick::class.java)
            .doOnNext(CourseCardClickHandler(state, middleware))
            .switchMapEmpty()
}
