package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

/**
 * With switchMap, a newer JourneysUpdated replaces the deep-link stream started by the previous
 * one.
 */
class JourneysUpdatedEffect(private val middleware: DiscoveryMiddleware) : Function2<p_2<Action>, () -> ApplicationState, p_2<Action>> {
    override fun invoke(actions: p_2<Action>, state: () -> ApplicationState): p_2<Action> =
        actions
            .ofType(CourseAction.JourneysUpdated::class.java)
            .switchMap(JourneysUpdatedHandler(middleware, state))
}
