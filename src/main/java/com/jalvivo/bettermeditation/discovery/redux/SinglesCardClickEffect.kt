/*
 * Reacts to each SinglesRetry action by asking the middleware's coordinator to open the singles
 * screen. The navigation runs in doOnNext, before the stream reaches switchMapEmpty.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class SinglesCardClickEffect(private val middleware: DiscoveryMiddleware) {

    /**
     * State is not read.
     */
    operator fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        return actions
            .ofType(CourseAction.SinglesRetry::class.java)
            .doOnNext { middleware.coordinator.openSinglesScreen() }
            .switchMapEmpty()
    }
}
