/*
 * Passes each SinglesFilterSelectTap action to SinglesFilterSelectTapHandler inside doOnNext for
 * analytics tracking, then sends the stream through switchMapEmpty.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class SinglesFilterSelectTapEffect(
    private val middleware: DiscoveryMiddleware
) : (
    Observable<Action>,
    () -> ApplicationState
) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ) = actions
        .ofType(CourseAction.SinglesFilterSelectTap::class.java)
        .doOnNext(SinglesFilterSelectTapHandler(middleware))
        .switchMapEmpty()
}
