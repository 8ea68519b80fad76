/*
 * On each MomentsUpdated action, reruns the middleware's deep-link handling against the discovery
 * state read at that moment. switchMap discards the deep-link stream started for the previous
 * update.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class MomentsUpdatedEffect(private val middleware: DiscoveryMiddleware) {
    operator fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        return actions.ofType(CourseAction.MomentsUpdated::class.java)
            .switchMap { DiscoveryMiddleware.deepLinkEffect(middleware, state().discoveryState) }
    }
}
