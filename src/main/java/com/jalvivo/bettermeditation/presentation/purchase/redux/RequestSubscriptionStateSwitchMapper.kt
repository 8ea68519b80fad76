/*
 * Builds the subscription-state stream for one SKU-unavailable event.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent
import screen.state.ScreenState
import io.reactivex.ObservableSource

internal class RequestSubscriptionStateSwitchMapper(
    private val middleware: PurchaseMiddleware
) : (PurchaseEvent.PurchaseSkuUnavailable) -> ObservableSource<out PurchaseEvent.UpdateSubscriptionStatus> {

    /**
     * The order matters. Empty is emitted first, then the state from
     * subscriptionStateLoadedMapper. On failure, onErrorReturn replaces the error signal with an
     * Error state. Only then is each state wrapped, so a failed fetch yields Empty then Error and
     * the stream completes normally.
     */
    override fun invoke(it: PurchaseEvent.PurchaseSkuUnavailable): ObservableSource<out PurchaseEvent.UpdateSubscriptionStatus> =
        middleware.getSubscriptionStateUseCase
            .observeOnMainThread()
            .toObservable()
            .map(subscriptionStateLoadedMapper())
            .onErrorReturn(RequestSubscriptionStateErrorMapper)
            .startWith(ScreenState.Empty)
            .map(RequestSubscriptionStateStatusMapper)
}
