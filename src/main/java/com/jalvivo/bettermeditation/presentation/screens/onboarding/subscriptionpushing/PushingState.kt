/*
 * Holds the pushing screen's state: Initial, then Content with the SKU options, the selection and
 * a loader flag.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing

import com.jalvivo.bettermeditation.billing.model.SkuItem

internal sealed class PushingState {
    object Initial : PushingState()
    /**
     * BuyPurchaseConsumer purchases selectedSkuItem.
     */
    data class Content(
        val skuItems: List<SkuItem.LocalizedSkuItem>,
        val selectedSkuItem: SkuItem.LocalizedSkuItem,
        val showLoader: Boolean
    ) : PushingState()
}
