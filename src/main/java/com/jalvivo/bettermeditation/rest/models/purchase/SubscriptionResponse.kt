/*
 * Carries one subscription record read from JSON. It holds a Long id, an integer status, and the
 * product and order id strings.
 */
package com.jalvivo.bettermeditation.rest.models.purchase

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("status") val status: Int,
    @SerializedName("product_id") val productId: String,
    @SerializedName("order_id") val orderId: String
)
