package com.jalvivo.bettermeditation.rest.models.purchase

import fk.b_2

/**
 * status is unchecked here, so any Int, including ones outside 0 to 5, reaches callers.
 */
data class SubscriptionResponse(
    @b_2("id") val id: Long,
    @b_2("status") val status: Int,
    @b_2("product_id") val productId: String,
    @b_2("order_id") val orderId: String
)
