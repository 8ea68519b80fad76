/*
 * Ignores the update's payload and returns the middleware's deepLinkEffect for the discovery
 * state, read through the supplier at the moment the action is handled.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.ObservableSource

class JourneysUpdatedHandler(
    private val middleware: DiscoveryMiddleware,
    private val state: () -> ApplicationState
) : Function1<CourseAction.JourneysUpdated, ObservableSource<out Action>> {

    override fun invoke(action: CourseAction.JourneysUpdated): ObservableSource<out Action> =
        middleware.deepLinkEffect(state().discoveryState)
}
