package com.obvibex.betterbilling.models

/**
 * A Play purchase as the app keeps it.
 */
data class BillingPurchase(
    val sku: String,
    val orderId: String,
    val purchaseToken: String,
    val isPending: Boolean,
    val purchaseTime: Long,
    val isAcknowledged: Boolean
)
