/*
 * Handles a finished buy flow by sending a sale-screen view analytics event. It returns an empty
 * stream, so no follow-up action is emitted.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.analytics.onboarding.SaleScreenViewEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource

class BuyFinishedBlock(
    private val state: () -> ApplicationState,
    private val purchaseMiddleware: PurchaseMiddleware
) : (Action) -> ObservableSource<Action> {
    override fun invoke(actionEvent: Action): ObservableSource<Action> {
        val analytics = purchaseMiddleware.analytics
        // Both event arguments are fixed literals, and neither the incoming action nor the state
        // is read.
        analytics.analytics.track(SaleScreenViewEvent("onboarding_dobivashka", "null"))

        return Observable.empty()
    }
}
