/*
 * Wraps the nullable "web" purchases object, so callers must check it for null before reading its
 * transactions.
 */
package com.jalvivo.bettermeditation.rest.models.purchase

import com.google.gson.annotations.SerializedName

data class PurchasesModel(
    @SerializedName("web")val web: WebPurchasesModel?
)
