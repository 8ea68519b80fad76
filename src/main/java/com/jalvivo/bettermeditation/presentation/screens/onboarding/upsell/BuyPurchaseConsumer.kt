/*
 * An RxJava consumer that buys the upsell state's selected SKU whenever it receives an emission.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell

import io.reactivex.functions.Consumer

internal class BuyPurchaseConsumer (
    private val fragment: OnboardingUpsellSubscriptionFragment,
    private val state: UpsellState
) : Consumer<Unit> {

    /**
     * The value is ignored, and the cast throws for Initial.
     */
    override fun accept(value: Unit?) {
        (state as UpsellState.Content).run {
            fragment.buyPurchase(selectedSku)
        }
    }
}
