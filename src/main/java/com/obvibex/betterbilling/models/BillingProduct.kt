package com.obvibex.betterbilling.models

/**
 * A product that Play sells, with its prices.
 */
data class BillingProduct(
    val sku: String,
    val type: PurchaseType,
    val details: BillingSkuProduct
)

/**
 * The free trial phase if there is one, the base price, and the pricing phases.
 */
data class BillingSkuProduct(
    val freeTrial: BillingOffer?,
    val price: BillingOffer,
    val phases: List<BillingOffer>?
)
