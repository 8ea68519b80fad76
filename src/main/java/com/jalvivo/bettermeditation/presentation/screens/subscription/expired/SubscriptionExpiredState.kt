/*
 * Screen states: Initial before any purchase data, then Content carrying both localized SKUs to
 * offer and whether a loader is shown.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription.expired

import com.jalvivo.bettermeditation.billing.model.SkuItem

internal sealed class SubscriptionExpiredState {
    internal object Initial : SubscriptionExpiredState()
    internal data class Content(
        val subscriptionSku: SkuItem.LocalizedSkuItem,
        val lifetimeSku: SkuItem.LocalizedSkuItem,
        val showLoader: Boolean,
    ) : SubscriptionExpiredState()
}
