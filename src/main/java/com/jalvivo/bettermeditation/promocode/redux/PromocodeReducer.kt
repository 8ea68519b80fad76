/*
 * Turns promocode events into the next offer state. The class can be passed wherever a function
 * value is expected, and the companion's reduce holds the logic as a static method.
 */
package com.jalvivo.bettermeditation.promocode.redux

import com.jalvivo.bettermeditation.redux.core.state.OfferState
import app.redux.action.PromocodeEvent

class PromocodeReducer : (OfferState, PromocodeEvent) -> OfferState {

    override fun invoke(state: OfferState, action: PromocodeEvent): OfferState = reduce(state, action)

    companion object {
        // Each handled event replaces the state outright without reading it. Any other event
        // returns the incoming state unchanged.
        @JvmStatic
        fun reduce(state: OfferState, action: PromocodeEvent): OfferState = when (action) {
            is PromocodeEvent.PromocodeDismissed -> OfferState.Failure.Unknown
            is PromocodeEvent.ValidatePromocode -> OfferState.Failure.Empty
            is PromocodeEvent.ValidationError -> OfferState.Failure.Error(action.error)
            is PromocodeEvent.OfferLoaded -> OfferState.OfferAvailable(
                promocode = action.activePromoCode,
                skuEntries = action.skuDetails,
            )
            else -> state
        }
    }
}
