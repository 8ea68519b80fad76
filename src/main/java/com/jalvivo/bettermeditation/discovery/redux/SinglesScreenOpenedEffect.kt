/*
 * Runs SinglesScreenOpenedHandler in doOnNext for each SinglesScreenClosed action, so one
 * MomentsListScreenViewEvent is tracked per such action, then sends the stream through
 * switchMapEmpty.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class SinglesScreenOpenedEffect(
    private val middleware: DiscoveryMiddleware
) : (
    Observable<Action>,
    () -> ApplicationState
) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ) = actions
        .ofType(CourseAction.SinglesScreenClosed::class.java)
        .doOnNext(SinglesScreenOpenedHandler(middleware))
        .switchMapEmpty()
}
