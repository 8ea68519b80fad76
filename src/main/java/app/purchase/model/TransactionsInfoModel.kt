/*
 * Gson model for one transaction, filled from the snake_case keys named in each annotation;
 * product id and purchase date are declared non-null, and the other fields are nullable.
 */
package app.purchase.model

import com.google.gson.annotations.SerializedName
import com.jalvivo.bettermeditation.model.purchase.WebPurchaseGroup

data class TransactionsInfoModel(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("purchase_date")
    val purchaseDate: Int,
    @SerializedName("expiration_date")
    val expirationDate: Int?,
    @SerializedName("cancellation_date")
    val cancellationDate: Int?,
    @SerializedName("flow_topic")
    val flowTopic: String?,
    @SerializedName("subscription_group")
    val purchaseGroup: WebPurchaseGroup?
)
