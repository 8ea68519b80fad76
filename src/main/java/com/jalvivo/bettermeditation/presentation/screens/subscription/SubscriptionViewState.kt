/*
 * The subscription screen is either Empty or shows Content: the localized SKU on offer and whether
 * the loader is visible.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import com.jalvivo.bettermeditation.billing.model.SkuItem

sealed class SubscriptionViewState {

    object Empty : SubscriptionViewState()

    data class Content(
        val skuItem: SkuItem.LocalizedSkuItem,
        val showLoader: Boolean
    ) : SubscriptionViewState()
}
