/*
 * Turns the promo code offer state into view state for the offer screen. Loading and failure both
 * yield Initial, while an available offer is mapped by its promo code type into a badge, a title
 * string resource and price details. Prices and billing periods come from the offer and default
 * SKUs, looked up by id in the state's SKU list and run through the injected price mapper. Click
 * handlers in the resulting props dispatch promo code events through the action dispatcher.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

import app.redux.action.PromocodeEvent
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.billing.model.SkuDetails as SubscriptionItem
import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeType
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import action.ActionDispatcher as PromocodeActionsDispatcher
import pricing.SkuDetailsMapper as PromocodeSkuMapper
import pricing.SkuPriceMapper as PromocodeSkuMapperImpl
import app.props.PropsAction
import java.time.Period

class OfferPromocodeViewStateMapper(
    mapper: PromocodeSkuMapperImpl,
    private val actionsDispatcher: PromocodeActionsDispatcher,
) {

    /**
     * Kept under the SkuDetailsMapper alias type; the constructor argument is assigned to it
     * directly.
     */
    private val mapper: PromocodeSkuMapper = mapper

    fun mapToViewState(state: OfferState) =
        when (state) {
            // Failure is not told apart from loading; the screen sees Initial for both.
            OfferState.Loading, is OfferState.Failure -> OfferPromocodeViewState.Initial
            is OfferState.OfferAvailable -> {

                val promocode = state.promocode
                val offerName = when (promocode.type) {
                    // A null offer value becomes empty, and a percent sign is appended only if
                    // missing, so "20" becomes "20%", "20%" stays, and null gives "%".
                    PromocodeType.DISCOUNT -> promocode.offer.value.orEmpty().let { value ->
                        if (!value.endsWith("%")) "$value%" else value
                    }.let { value ->
                        OfferBadgeState.Discount(value)
                    }
                    PromocodeType.TRIAL -> OfferBadgeState.TrialBadge
                }

                val offerTitle = when (promocode.type) {
                    PromocodeType.DISCOUNT -> R.string.promo_codes_discount_offer_title
                    PromocodeType.TRIAL -> R.string.promo_codes_trial_offer_title
                }

                val offer = promocode.offer
                // find returns the first SKU with a matching id, or null, in which case the mapped
                // prices below fall back to defaults.
                val defaultItem: SubscriptionItem? = state.skuEntries.find { it.id == offer.defaultSubscriptionId }
                val defaultMapped = defaultItem?.let { mapper.map(it) }

                val offerItem: SubscriptionItem? = state.skuEntries.find { it.id == offer.offerSubscriptionId }
                val offerMapped = offerItem?.let { mapper.map(it) }

                val offerInfo = when (promocode.type) {
                    PromocodeType.DISCOUNT -> {
                        // The new price is the offer SKU price and the old price is the default
                        // SKU price; either is empty when its SKU is not in the list.
                        val priceNew = offerMapped?.displayFullPrice ?: ""
                        val priceOld = defaultMapped?.displayFullPrice ?: ""
                        val billingPeriod = offerMapped?.billingPeriod
                        // Matching uses equals against java.time.Period values, which compare
                        // years, months and days separately. A 7-day period equals ofWeeks(1), but
                        // 12 months does not equal ofYears(1) and gets null, as does a missing
                        // offer SKU.
                        val billingPeriodResId = when (billingPeriod) {
                            Period.ofWeeks(1) -> R.string.promo_codes_discount_premium_week
                            Period.ofMonths(1) -> R.string.promo_codes_discount_premium_month_one
                            Period.ofMonths(3) -> R.string.promo_codes_discount_premium_month_three
                            Period.ofMonths(6) -> R.string.promo_codes_discount_premium_month_six
                            Period.ofYears(1) -> R.string.promo_codes_discount_premium_year
                            else -> null
                        }
                        OfferInfo.Discount(priceNew, priceOld, billingPeriodResId)
                    }
                    PromocodeType.TRIAL -> {
                        // Free days fall back to 0 when the offer SKU or its trial period is
                        // missing.
                        val trialPeriod = offerMapped?.trialPeriod?.days ?: 0
                        val billingDisplayPrice = offerMapped?.displayFullPrice ?: ""
                        val billingPeriod = offerMapped?.billingPeriod
                        // Same period matching as the discount case, but with rebill strings.
                        val billingPeriodResId = when (billingPeriod) {
                            Period.ofWeeks(1) -> R.string.promo_codes_trial_rebill_week
                            Period.ofMonths(1) -> R.string.promo_codes_trial_rebill_month
                            Period.ofMonths(3) -> R.string.promo_codes_trial_rebill_month_three
                            Period.ofMonths(6) -> R.string.promo_codes_trial_rebill_month_six
                            Period.ofYears(1) -> R.string.promo_codes_trial_rebill_year
                            else -> null
                        }
                        OfferInfo.Trial(trialPeriod, billingDisplayPrice, billingPeriodResId)
                    }
                }

                // skuItem passes the raw offer SKU, which is null when it was not found.
                OfferPromocodeViewState.Loaded(
                    PromoCodePurchaseProps(
                        offerName = offerName,
                        offerTitle = offerTitle,
                        offerInfo = offerInfo,
                        backClickAction = PropsAction(suspend { actionsDispatcher.dispatch(PromocodeEvent.PromocodeScreenOpened) }),
                        closeClickAction = PropsAction(suspend { actionsDispatcher.dispatch(PromocodeEvent.ClosePromocodeClicked(state.promocode.code)) }),
                        policyClickAction = PropsAction { actionsDispatcher.dispatch(PromocodeEvent.PromocodeRetried) },
                        serviceClicked = PropsAction { actionsDispatcher.dispatch(PromocodeEvent.PromocodeValidated) },
                        billingClicked = PropsAction { actionsDispatcher.dispatch(PromocodeEvent.PromocodeApplied) },
                        skuItem = offerItem,
                    )
                )
            }
        }
}
