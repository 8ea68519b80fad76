/*
 * Routes deep-link actions to journey navigation. JourneyDeepLinkMapper takes the link out of each
 * HandleDeepLink, only JourneyDeepLink instances pass, and JourneyDeepLinkHandler opens them
 * through the middleware's coordinator.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.discovery.deeplink.JourneyDeepLink
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class JourneyDeepLinkEffect(
    private val middleware: DiscoveryMiddleware
) : (
    Observable<Action>,
    () -> ApplicationState
) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<Action> = run {
        // Filtering with ofType before switchMap ensures that JourneyDeepLinkHandler's cast to
        // JourneyDeepLink succeeds.
        actions
            .ofType(DeepLinkAction.HandleDeepLink::class.java)
            .map(JourneyDeepLinkMapper)
            .ofType(JourneyDeepLink::class.java)
            .switchMap(JourneyDeepLinkHandler(state, middleware))
    }
}
