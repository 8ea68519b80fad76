/*
 * Runs SingleCardClickHandler as a side effect for each SingleCardClick action. The handler is
 * built once per invoke with the state getter and the middleware, and the stream then goes through
 * switchMapEmpty from the app's rx utilities.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class SingleCardClickEffect(
    private val middleware: DiscoveryMiddleware
) : (
    Observable<Action>,
    () -> ApplicationState
) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ) = actions
        .ofType(CourseAction.SingleCardClick::class.java)
        .doOnNext(SingleCardClickHandler(state, middleware))
        .switchMapEmpty()
}
