/*
 * For each JourneysUpdated action, switches to the stream built by JourneysUpdatedHandler;
 * switchMap disposes the previous inner stream when a newer update arrives.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class JourneysUpdatedEffect(private val middleware: DiscoveryMiddleware) : Function2<Observable<Action>, () -> ApplicationState, Observable<Action>> {
    override fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> =
        actions
            .ofType(CourseAction.JourneysUpdated::class.java)
            .switchMap(JourneysUpdatedHandler(middleware, state))
}
