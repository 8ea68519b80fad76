package com.jalvivo.bettermeditation.promocode.screen.offer

import callbacks.ActionWrapper
import com.jalvivo.bettermeditation.billing.model.SkuItem

/**
 * Back and close actions are suspend lambdas, while policy, service and billing are plain; skuItem
 * may be null.
 */
data class PromoCodePurchaseProps(
    val offerName: OfferBadgeState,
    val offerTitle: Int,
    val offerInfo: OfferInfo,
    val backClickAction: ActionWrapper<suspend () -> Unit>,
    val closeClickAction: ActionWrapper<suspend () -> Unit>,
    val policyClickAction: ActionWrapper<() -> Unit>,
    val serviceClicked: ActionWrapper<() -> Unit>,
    val billingClicked: ActionWrapper<() -> Unit>,
    val skuItem: SkuItem?,
)
