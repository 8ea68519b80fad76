/*
 * Reacts to each MomentsLoadMore action by calling goBack on the middleware's coordinator. The
 * call happens in doOnNext, so it runs once per matching action before switchMapEmpty.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class GoBackClickEffect(private val middleware: DiscoveryMiddleware) {

    /**
     * State is not read.
     */
    operator fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        return actions
            .ofType(CourseAction.MomentsLoadMore::class.java)
            .doOnNext { middleware.coordinator.goBack() }
            .switchMapEmpty()
    }
}
