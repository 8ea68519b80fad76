package com.obvibex.betterbilling.models

import java.time.Period

/**
 * One price of a product: a pricing phase of a subscription, or the price of a one-time product,
 * which has no billing period.
 */
data class BillingOffer(
    val priceFormatted: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val billingPeriod: Period?
)
