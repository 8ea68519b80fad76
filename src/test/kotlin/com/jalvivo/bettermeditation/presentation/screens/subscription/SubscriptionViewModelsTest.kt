/*
 * Builds each offer's view model on a mocked store that emits one purchase state with the loader
 * on and nothing bought. That state is mapped through the real view-state mapper with a US
 * currency formatter, and the test reads the resulting Content directly.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import action.ActionStreams
import app.strings.ResourceStrings
import app.viewstate.SubscriptionViewStateMapper
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.presentation.screens.subscription.expired.SubscriptionExpiredState
import com.jalvivo.bettermeditation.presentation.screens.subscription.expired.SubscriptionExpiredViewModel
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import io.reactivex.Flowable
import java.text.NumberFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import paywall.SkuItemPriceCalculator

/** The paywall and the expired offer show the store's purchase state (nothing bought: the SKUs' own prices). */
class SubscriptionViewModelsTest {
    private val mapper = SubscriptionViewStateMapper(SkuItemPriceCalculator(NumberFormat.getCurrencyInstance(Locale.US)), mock(ResourceStrings::class.java))
    /**
     * Flowable.just emits this single state and completes. state.value is read right after
     * construction, so the view models are expected to have mapped it by then.
     */
    private val store = mock(ActionStreams::class.java).also {
        `when`(it.purchaseStateFlowable).thenReturn(Flowable.just(PurchaseState(showLoader = true)))
    }

    @Test
    fun thePaywallOffersTheAnnualPlanAtItsDiscountAndShowsTheLoader() {
        val content = SubscriptionViewModel(store, mapper).state.value as SubscriptionViewState.Content
        assertEquals(SkuItem.Subscription.SubscriptionAnnualNoTrial.id, content.skuItem.id)
        assertEquals("$19.99", content.skuItem.formattedFullPrice)
        assertEquals(true, content.showLoader)
    }

    @Test
    fun theExpiredOfferShowsBothPricesWithoutTheCurrencySign() {
        val content = SubscriptionExpiredViewModel(store, mapper).state.value as SubscriptionExpiredState.Content
        // With the US formatter the paywall keeps the dollar sign, while this offer's prices come
        // without it: 9.99 and 29.99.
        assertEquals("9.99" to "29.99", content.subscriptionSku.formattedPrice to content.lifetimeSku.formattedPrice)
        assertEquals(SkuItem.Product.LifeTime_2_2_0.id, content.lifetimeSku.id)
    }
}
