/*
 * Logs a cancelled purchase to analytics through logPurchaseTapped, then asks for the purchase
 * data to be loaded again unless the purchase state marks a trial reminder or a promocode
 * purchase.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import app.redux.action.Action
import app.redux.action.PurchaseEvent
import io.reactivex.Observable

class PurchaseCancelledMiddleware(
    private val purchaseMiddleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<PurchaseEvent.PurchaseLoadRequested> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<PurchaseEvent.PurchaseLoadRequested> =
        actions.ofType(PurchaseEvent.PurchaseCancelled::class.java).doOnNext {
            val stateAfterPurchase = state().purchaseState
            val promocodeState = state().promocodeState
            // The offer is attributed only when an offer is available and the source is
            // ONBOARDING_PROMOCODE; otherwise the selected SKU and the literal text "null" are
            // logged.
            if(promocodeState is OfferState.OfferAvailable &&
                stateAfterPurchase.purchaseSource == SubscriptionSource.ONBOARDING_PROMOCODE) {
                purchaseMiddleware.analytics.logPurchaseTapped(
                    skuItemId = promocodeState.promocode.offer.offerSubscriptionId,
                    source = SubscriptionSource.ONBOARDING_PROMOCODE,
                    promocode = promocodeState.promocode.code
                )
            } else {
                purchaseMiddleware.analytics.logPurchaseTapped(
                    skuItemId = stateAfterPurchase.selectedSku.id,
                    source = stateAfterPurchase.purchaseSource,
                    promocode = "null",
                )
            }
        }.switchMap {
            // Both flags are read after logging; for example, isTrialReminderEnabled true with
            // isPromocodePurchase false emits nothing, and only both false emit one
            // PurchaseLoadRequested.
            if (!state().purchaseState.isTrialReminderEnabled
                && !state().purchaseState.isPromocodePurchase
            ) {
                Observable.just(PurchaseEvent.PurchaseLoadRequested)
            } else {
                Observable.empty<PurchaseEvent.PurchaseLoadRequested>()
            }
        }
}
