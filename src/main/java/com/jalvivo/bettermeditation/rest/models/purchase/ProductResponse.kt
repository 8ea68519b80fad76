package com.jalvivo.bettermeditation.rest.models.purchase

import fk.b_2

/**
 * purchaseState and consumptionState are raw Ints with no range check here.
 */
data class ProductResponse(
    @b_2("id") val id: Long,
    @b_2("purchase_state") val purchaseState: Int,
    @b_2("consumption_state") val consumptionState: Int,
    @b_2("product_id") val productId: String,
    @b_2("order_id") val orderId: String
)
