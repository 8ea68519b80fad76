/*
 * Handles a PromocodeCleared action by reading the current application state. When the promocode
 * state holds an available offer, it tracks a sale-screen select-tap analytics event with that
 * offer's subscription id and the promocode. It then returns without emitting follow-up actions.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.analytics.onboarding.SaleScreenSelectTapEvent
import app.redux.action.PromocodeEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class PromocodeClearedEffect(
    private val state: () -> ApplicationState,
    private val middleware: PromocodeMiddleware
) {

    suspend operator fun invoke(
        collector: FlowCollector<PromocodeEvent>,
        action: PromocodeEvent.PromocodeCleared
    ) {
        // State is read through the supplier when the action is handled, not when the effect is
        // built.
        val promocodeState = state().promocodeState
        // Any other OfferState case skips tracking altogether.
        if (promocodeState is OfferState.OfferAvailable)
            promocodeState.promocode.apply {
            middleware.analytics.track(
                SaleScreenSelectTapEvent(
                    "onboarding_promocode",
                    offer.offerSubscriptionId,
                    code
                )
            )
        }

        // The effect dispatches no follow-up actions.
        collector.emitAll(emptyFlow())
    }
}
