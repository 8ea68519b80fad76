/*
 * Starts a journeys load for each JourneysRetry action through LoadJourneysHandler; switchMap
 * disposes a load still running when another retry arrives, so only the newest load's results are
 * emitted.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class LoadJourneysEffect(private val middleware: DiscoveryMiddleware) : Function2<Observable<Action>, () -> ApplicationState, Observable<CourseAction.JourneysUpdated>> {
    override fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<CourseAction.JourneysUpdated> =
        actions
            .ofType(CourseAction.JourneysRetry::class.java)
            .switchMap(LoadJourneysHandler(middleware, state))
}
