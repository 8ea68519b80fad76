/*
 * Holds the list read from the JSON key "transactions_info" as TransactionsInfoModel entries.
 */
package com.jalvivo.bettermeditation.rest.models.purchase

import com.google.gson.annotations.SerializedName

data class WebPurchasesModel(
    @SerializedName("transactions_info")val transactionsInfo: List<TransactionsInfoModel>
)
