/*
 * Holds the upsell screen's state: Initial before loading, then Content with the items, perks,
 * selected SKU and loader flag.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell

import com.jalvivo.bettermeditation.billing.model.SkuItem

import subscription.upsell.model.UpsellItem
import subscription.upsell.model.UpsellPerk

internal sealed class UpsellState {
    object Initial : UpsellState()
    /**
     * selectedSku is a plain SkuItem, not a localized one, and BuyPurchaseConsumer buys it.
     */
    data class Content(
        val upsellItems: List<UpsellItem>,
        val upsellPerks: List<UpsellPerk>,
        val selectedSku: SkuItem,
        val showLoader: Boolean
    ) : UpsellState()
}
