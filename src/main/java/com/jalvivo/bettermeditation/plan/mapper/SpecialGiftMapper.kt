package com.jalvivo.bettermeditation.plan.mapper

import action.ActionDispatcher
import app.localize.SkuStateMapper
import app.props.PropsAction
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.plan.screen.specialgift.SpecialGiftState
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState

/**
 * Maps the purchase state and the seconds left of the offer to the special-gift screen: the yearly
 * offer at half price (its strings say "Save 50%" and "per year"), the countdown as mm:ss, and the
 * policy and close taps as the purchase events that the other paywalls send for them.
 */
class SpecialGiftMapper(
    private val localizeMapper: SkuStateMapper,
    private val actionDispatcher: ActionDispatcher
) {

    internal fun map(state: PurchaseState, secondsLeft: Long): SpecialGiftState =
        SpecialGiftState.Content(
            skuItem = localizeMapper.resolveSkuState(
                SkuItem.UpsellSubscriptions.Subscription1Year19NoTrial, state.skuDetails, true
            ),
            countdownTime = String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60),
            showLoader = state.showLoader,
            backClicked = PropsAction { actionDispatcher.dispatch(PurchaseEvent.PurchaseCloseClicked()) },
            privacyClicked = PropsAction { actionDispatcher.dispatch(PurchaseEvent.PurchaseOfferSeen) },
            serviceClicked = PropsAction { actionDispatcher.dispatch(PurchaseEvent.PurchaseConfigRequested) },
            billingClicked = PropsAction { actionDispatcher.dispatch(PurchaseEvent.PurchaseScreenClosedByUser) }
        )
}
