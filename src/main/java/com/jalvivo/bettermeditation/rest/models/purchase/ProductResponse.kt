/*
 * Carries one product record read from JSON. It holds a Long id, integer purchase and consumption
 * states, and the product and order id strings.
 */
package com.jalvivo.bettermeditation.rest.models.purchase

import com.google.gson.annotations.SerializedName

data class ProductResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("purchase_state") val purchaseState: Int,
    @SerializedName("consumption_state") val consumptionState: Int,
    @SerializedName("product_id") val productId: String,
    @SerializedName("order_id") val orderId: String
)
