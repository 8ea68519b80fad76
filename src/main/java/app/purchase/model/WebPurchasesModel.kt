package app.purchase.model

import app.json.SerializedName

/**
 * The list is declared non-null, unlike web in PurchasesModel.
 */
data class WebPurchasesModel(
    @SerializedName("transactions_info")
    val transactionsInfo: List<TransactionsInfoModel>
)
