/*
 * Records a failed purchase twice: the throwable goes to the remote logger, and an analytics event
 * carries the failure message with either the promocode offer or the selected SKU.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import app.redux.action.Action
import app.redux.action.PurchaseEvent
import io.reactivex.Observable

class PurchaseFailedMiddleware(
    private val purchaseMiddleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<Action> =
        actions.ofType(PurchaseEvent.PurchaseFailed::class.java).doOnNext { action ->
            val stateAfterPurchase = state().purchaseState
            // The throwable reaches the remote logger before analytics, for every failure
            // regardless of source or offer state.
            purchaseMiddleware.remoteLogger.onPurchaseFailed(action.throwable)
            val promocodeState = state().promocodeState
            // The offer branch needs both an available offer and the ONBOARDING_PROMOCODE source;
            // any other combination logs selectedSku.id with the literal text "null" as promocode.
            if(promocodeState is OfferState.OfferAvailable && stateAfterPurchase.purchaseSource == SubscriptionSource.ONBOARDING_PROMOCODE) {
                // reason is Throwable.message, which may be null when the failure carries no
                // message.
                purchaseMiddleware.analytics.logPurchaseStarted(
                    skuItemId = promocodeState.promocode.offer.offerSubscriptionId,
                    reason = action.throwable.message,
                    source = stateAfterPurchase.purchaseSource,
                    promocode = promocodeState.promocode.code
                )
            } else {
                purchaseMiddleware.analytics.logPurchaseStarted(
                    skuItemId = stateAfterPurchase.selectedSku.id,
                    reason = action.throwable.message,
                    source = stateAfterPurchase.purchaseSource,
                    promocode = "null",
                )
            }
        }.switchMapEmpty()
}
