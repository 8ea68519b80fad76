/*
 * Describes one web transaction read from JSON. The purchase date is a non-null Int, but the
 * expiration date, cancellation date and flow_topic may each be null.
 */
package com.jalvivo.bettermeditation.rest.models.purchase

import com.google.gson.annotations.SerializedName

data class TransactionsInfoModel(
    @SerializedName("product_id") val productId: String,
    @SerializedName("purchase_date") val purchaseDate: Int,
    @SerializedName("expiration_date") val expirationDate: Int?,
    @SerializedName("cancellation_date") val cancellationDate: Int?,
    @SerializedName("flow_topic") val flowTopic: String?
)
