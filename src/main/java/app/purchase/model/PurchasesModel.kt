/*
 * Gson model whose optional "web" field is null when that key is absent.
 */
package app.purchase.model

import com.google.gson.annotations.SerializedName

data class PurchasesModel(
    @SerializedName("web")
    val web: WebPurchasesModel?
)
