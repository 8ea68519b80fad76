package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.discover.events.DiscoverScreenViewEvent
import io.reactivex.Observable as p_2

internal class ScreenOpenedEffect(private val middleware: DiscoveryMiddleware) {

    operator fun invoke(actions: p_2<Action>, state: () -> ApplicationState): p_2<Action> =
        actions.ofType(CourseAction.ScreenOpened::class.java)
            .switchMap {
                // The tracked value answers whether there is a network error, so connected maps to
                // "no".
                val networkError = if (state().connectivityState.isConnected) "no" else "yes"
                middleware.analytics.analytics.track(DiscoverScreenViewEvent(networkError))
                middleware.preferences.setShowDiscoveryBadge(false)
                // Deep-link actions go out first, from the discovery state read at this moment,
                // then the retries and PageOpened.
                p_2.just(
                    CourseAction.JourneysRetry,
                    CourseAction.MomentsRetry,
                    AppAction.PageOpened,
                ).startWith(DiscoveryMiddleware.deepLinkEffect(middleware, state().discoveryState))
            }
}
