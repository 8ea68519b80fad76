/*
 * Turns the subscription-state use case's publisher into an action stream. Each emitted value is
 * first passed to a new ObserveSubscriptionStateHandler for its side effects, and is then
 * converted into an action by ObserveSubscriptionStateMapper.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.ObservableFromPublisher

class ObserveSubscriptionStateBlock(
    private val state: () -> ApplicationState,
    private val purchaseMiddleware: PurchaseMiddleware
) : (DeepLinkAction.DeepLinkNone) -> ObservableSource<out Action> {
    override fun invoke(unusedAction: DeepLinkAction.DeepLinkNone): ObservableSource<out Action> {
        // The stream stays open as long as the publisher emits, so the subscription lasts until
        // the caller disposes of it.
        return ObservableFromPublisher(purchaseMiddleware.observeSubscriptionStateUseCase.observeOnMainThread()).doOnNext {
            // doOnNext runs before map, so the handler's side effects happen before the mapped
            // action is emitted downstream.
            ObserveSubscriptionStateHandler(purchaseMiddleware)(it)
        }.map(
            ObserveSubscriptionStateMapper()
        )
    }
}
