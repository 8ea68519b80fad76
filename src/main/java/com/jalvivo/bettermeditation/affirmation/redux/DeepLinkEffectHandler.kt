/*
 * Routes a deep link: with an affirmation already in state it opens the link, otherwise it goes to
 * the discovery screen. It acts only through the navigator and emits no actions.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.affirmation.deeplink.AffirmationDeepLink
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import contract.DeepLink
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class DeepLinkEffectHandler(
    private val state: () -> ApplicationState,
    private val middleware: AffirmationMiddleware,
) : (DeepLink) -> ObservableSource<Action> {
    override fun invoke(deepLink: DeepLink): ObservableSource<Action> {
        // This is a smart cast, so any other DeepLink type throws ClassCastException here, before
        // any navigation.
        deepLink as AffirmationDeepLink
        val state = state()

        state.affirmationState.affirmation?.let {
            middleware.navigator.openDeepLink(deepLink)
        } ?: run {
            middleware.navigator.openDiscoveryScreen()
        }
        return Observable.empty()
    }
}
