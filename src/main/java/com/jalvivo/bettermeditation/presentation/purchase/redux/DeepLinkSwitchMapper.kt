/*
 * Opens a subscription deep link through the purchase middleware's coordinator and emits no
 * actions.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.presentation.purchase.deeplink.SubscriptionDeepLink
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import contract.DeepLink
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class DeepLinkSwitchMapper(
    private val state: () -> ApplicationState,
    private val middleware: PurchaseMiddleware
) : (DeepLink) -> ObservableSource<out Action> {

    override fun invoke(deepLink: DeepLink): ObservableSource<out Action> {
        // Unchecked cast: passing any DeepLink other than a SubscriptionDeepLink throws
        // ClassCastException.
        middleware.coordinator.openDeepLink(deepLink as SubscriptionDeepLink)
        // The work is done as a side effect, so the returned stream completes at once without
        // emitting.
        return Observable.empty()
    }
}
