/*
 * Validates an entered promocode: logs the tap, loads its offer, fetches SKU details for the
 * offer's default and offer subscription ids, then emits OfferLoaded, or ValidationError if any
 * step fails.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.analytics.onboarding.PromocodeNextTapEvent
import app.promocode.GetPromocodeRequest
import app.redux.action.Action
import app.redux.action.PromocodeEvent
import com.jalvivo.bettermeditation.interactor.purchases.FetchSkuDetailsRequest
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

class ValidatePromocodeEffect(
    private val state: () -> ApplicationState,
    private val middleware: PromocodeMiddleware
) : suspend (FlowCollector<Action>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Action>, event: Any?) {
        // The cast sits outside runCatching, so an event of another type throws here instead of
        // becoming a ValidationError.
        val action = event as PromocodeEvent.ValidatePromocode
        val actionAfterSkuDetails = runCatching {
            middleware.analytics.onEvent(PromocodeNextTapEvent(action.code))
            val activePromoCode = middleware.getPromocodeUseCase.get(request = GetPromocodeRequest(action.code))

            val offer = activePromoCode.offer
            // The fetch result is discarded; awaiting it makes the fetch finish before the details
            // are observed below.
            middleware.fetchSkuDetailsUseCase.executeWithRequest(
                request = FetchSkuDetailsRequest(
                    itemsToFetch = listOf(
                        offer.defaultSubscriptionId,
                        offer.offerSubscriptionId,
                    )
                )
            ).await()

            val skuDetails = middleware.getSkuDetailsUseCase.observeOnMainThread().await()
            PromocodeEvent.OfferLoaded(activePromoCode, skuDetails)
        }.getOrElse {
            PromocodeEvent.ValidationError(action.code, it)
        }

        collector.emit(actionAfterSkuDetails)
    }
}
