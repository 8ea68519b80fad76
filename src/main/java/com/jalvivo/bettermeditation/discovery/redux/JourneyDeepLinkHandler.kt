/*
 * Opens a journey deep link through the discovery coordinator as a side effect and returns an
 * empty Observable, so no follow-up action is dispatched.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.discovery.deeplink.JourneyDeepLink
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import contract.DeepLink
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class JourneyDeepLinkHandler(
    private val state: () -> ApplicationState,
    private val middleware: DiscoveryMiddleware
) : (DeepLink) -> ObservableSource<Action> {

    override fun invoke(deepLink: DeepLink) = run {
        // This cast throws for any other DeepLink type; JourneyDeepLinkEffect filters by type
        // first, so only journey links reach it.
        middleware.coordinator.openDeepLink(deepLink as JourneyDeepLink)
        Observable.empty<Action>()
    }
}
