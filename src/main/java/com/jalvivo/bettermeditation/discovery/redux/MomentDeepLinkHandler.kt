/*
 * Opens a moment deep link through the discovery coordinator as a side effect and returns an empty
 * Observable, so no follow-up action is dispatched.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.discovery.deeplink.MomentDeepLink
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import contract.DeepLink
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class MomentDeepLinkHandler(
    private val state: () -> ApplicationState,
    private val middleware: DiscoveryMiddleware
) : (DeepLink) -> ObservableSource<Action> {

    override fun invoke(deepLink: DeepLink) = run {
        // This cast throws for any other DeepLink type; MomentDeepLinkEffect filters by type
        // first, so only moment links reach it.
        middleware.coordinator.openDeepLink(deepLink as MomentDeepLink)
        Observable.empty<Action>()
    }
}
