/*
 * On each emission, asks the fragment to buy the SKU of the view state captured at construction;
 * an Empty state throws ClassCastException at the cast.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import io.reactivex.functions.Consumer

class BuyPurchaseConsumer(
    private val fragment: SubscriptionFragment,
    private val viewState: SubscriptionViewState,
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        val final = viewState as SubscriptionViewState.Content
        val sku = final.skuItem
        fragment.buyPurchase(sku)
    }
}
