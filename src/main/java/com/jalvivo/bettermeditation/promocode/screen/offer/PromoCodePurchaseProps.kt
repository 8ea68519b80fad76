/*
 * Immutable props for a promo-code purchase offer screen, combining display values, click actions
 * and a SKU that may be absent.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

import app.props.PropsAction
import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuItem

/**
 * Back and close actions wrap suspend lambdas, so they must be invoked from a coroutine; the other
 * actions are plain callbacks.
 */
data class PromoCodePurchaseProps(
    val offerName: OfferBadgeState,
    val offerTitle: Int,
    val offerInfo: OfferInfo,
    val backClickAction: PropsAction<suspend () -> Unit>,
    val closeClickAction: PropsAction<suspend () -> Unit>,
    val policyClickAction: PropsAction<() -> Unit>,
    val serviceClicked: PropsAction<() -> Unit>,
    val billingClicked: PropsAction<() -> Unit>,
    val skuItem: SkuItem?,
)
