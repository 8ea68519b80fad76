/*
 * An RxJava consumer that buys the selected SKU whenever it receives an emission.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing

import io.reactivex.functions.Consumer

private class BuyPurchaseConsumer(
    private val fragment: SubscriptionPushingFragment,
    private val state: PushingState
) : Consumer<Unit> {

    /**
     * The cast throws if the captured state is Initial, so create this consumer only from Content.
     */
    override fun accept(value: Unit) {
        (state as PushingState.Content).run {
            fragment.buyPurchase(selectedSkuItem)
        }
    }
}
