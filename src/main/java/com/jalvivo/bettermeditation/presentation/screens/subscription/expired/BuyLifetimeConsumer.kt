/*
 * On each Unit emission, asks the fragment to buy the lifetime SKU.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription.expired

import com.jalvivo.bettermeditation.presentation.screens.subscription.expired.SubscriptionExpiredState.Content
import io.reactivex.functions.Consumer as g_2

internal class BuyLifetimeConsumer(
    private val fragment: SubscriptionExpiredFragment,
    private val state: SubscriptionExpiredState,
) : g_2<Unit> {
    override fun accept(ignore: Unit) {
        // The state captured at construction must be Content; Initial makes this cast throw.
        fragment.buyPurchase(skuItem = (state as Content).lifetimeSku)
    }
}
