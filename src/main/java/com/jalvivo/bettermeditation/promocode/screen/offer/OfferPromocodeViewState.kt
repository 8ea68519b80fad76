/*
 * Screen state for the promo code offer: Initial until an offer is available, then Loaded with its
 * props.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource

sealed interface OfferPromocodeViewState {

    /**
     * A getter, so each read builds a new event with the onboarding promo code source and false.
     */
    val subscriptionRequest: PurchaseEvent.PurchaseScreenOpened get() = PurchaseEvent.PurchaseScreenOpened(SubscriptionSource.ONBOARDING_PROMOCODE, false)

    object Initial : OfferPromocodeViewState

    data class Loaded(val props: PromoCodePurchaseProps) : OfferPromocodeViewState
}
