/*
 * Applies PurchaseReducer, built with real mappers and a currency formatter for the default
 * locale, to purchase events, and checks the billing state and the upsell container.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent
import billing.state.PurchaseState as BillingPurchaseState
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.billing.model.SubscriptionPlanType
import com.jalvivo.bettermeditation.interactor.purchases.model.PurchaseError
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import paywall.SkuItemPriceCalculator
import paywall.SubscriptionPlanTypeMapper
import paywall.UpsellDependencies
import subscription.upsell.UpsellItemMapper
import java.text.NumberFormat

class PurchaseReducerTest {
    private val itemMapper = UpsellItemMapper(SkuItemPriceCalculator(NumberFormat.getCurrencyInstance()))
    private val reducer = PurchaseReducer(
        SubscriptionPlanTypeMapper(),
        UpsellDependencies(SubscriptionPlanTypeMapper(), itemMapper),
        itemMapper
    )

    @Test
    fun billingOutcomesAreKept() {
        val failed = reducer(PurchaseState(), PurchaseEvent.PurchaseFailed(PurchaseError("402")))
        // The error message "402" is read as the numeric code of the Failed state.
        assertEquals(BillingPurchaseState.Failed(402), failed.purchaseBillingState)
        val unknown = reducer(PurchaseState(), PurchaseEvent.PurchaseFailed(PurchaseError(null)))
        // A null message gives code 0.
        assertEquals(BillingPurchaseState.Failed(0), unknown.purchaseBillingState)
        // A cancel after a failure returns the billing state to Idle.
        assertEquals(BillingPurchaseState.Idle, reducer(failed, PurchaseEvent.PurchaseCancelled).purchaseBillingState)
    }

    @Test
    fun forcedWeeklyUpsellOffersWeeklyPlansAndSelectsTheFirst() {
        val state = reducer(
            PurchaseState(),
            PurchaseEvent.PurchaseScreenOpened(SubscriptionSource.ONBOARDING_UPSELL, isForcedWeeklyUpsell = true)
        )
        // A forced weekly upsell opened from the onboarding upsell yields the weekly plan type
        // with three items, the one-week subscription selected, and a loaded screen without a
        // loader.
        assertEquals(SubscriptionPlanType.WEEKLY, state.upsellContainer.subscriptionPlanType)
        assertEquals(3, state.upsellContainer.upsellItems.size)
        assertEquals(SkuItem.UpsellSubscriptions.Subscription1Week1.id, state.upsellContainer.upsellItems.first { it.isSelected }.id)
        assertTrue(state.isLoaded && !state.showLoader)
    }
}
