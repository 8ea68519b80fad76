package com.jalvivo.bettermeditation.rest.models.purchase

import fk.b_2

/**
 * Only purchaseDate is required; the other dates and flowTopic are nullable and need checks.
 */
data class TransactionsInfoModel(
    @b_2("product_id") val productId: String,
    @b_2("purchase_date") val purchaseDate: Int,
    @b_2("expiration_date") val expirationDate: Int?,
    @b_2("cancellation_date") val cancellationDate: Int?,
    @b_2("flow_topic") val flowTopic: String?
)
