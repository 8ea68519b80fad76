/*
 * Handles each ScreenOpened action: records a discover-screen view event, clears the discovery
 * badge preference, then emits the deep-link effect's actions followed by journeys and moments
 * reload requests and PageOpened.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.discover.events.DiscoverScreenViewEvent
import io.reactivex.Observable

internal class ScreenOpenedEffect(private val middleware: DiscoveryMiddleware) {

    operator fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> =
        actions.ofType(CourseAction.ScreenOpened::class.java)
            .switchMap {
                // The event carries "yes" when the device is offline and "no" when it is
                // connected.
                val networkError = if (state().connectivityState.isConnected) "no" else "yes"
                middleware.analytics.analytics.track(DiscoverScreenViewEvent(networkError))
                middleware.preferences.setShowDiscoveryBadge(false)
                // startWith concatenates, so the three actions follow only once the deep-link
                // stream completes.
                Observable.just(
                    CourseAction.JourneysRetry,
                    CourseAction.MomentsRetry,
                    AppAction.PageOpened,
                ).startWith(DiscoveryMiddleware.deepLinkEffect(middleware, state().discoveryState))
            }
}
