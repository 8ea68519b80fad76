/*
 * Gson model holding the list read from the "transactions_info" key.
 */
package app.purchase.model

import com.google.gson.annotations.SerializedName

data class WebPurchasesModel(
    @SerializedName("transactions_info")
    val transactionsInfo: List<TransactionsInfoModel>
)
