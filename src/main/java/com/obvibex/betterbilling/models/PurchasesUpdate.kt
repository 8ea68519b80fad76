package com.obvibex.betterbilling.models

/**
 * The outcome of a purchase flow, as Play reports it.
 */
sealed class PurchasesUpdate {
    data class Success(val purchases: List<BillingPurchase>) : PurchasesUpdate()
    object Cancelled : PurchasesUpdate()
    data class Error(val error: BillingErrorCodes) : PurchasesUpdate()
}

/**
 * Why a purchase flow failed: the client was not connected, the product was not found, or Play
 * answered with another code.
 */
sealed class BillingErrorCodes {
    object SERVICE_DISCONNECTED : BillingErrorCodes()
    object ITEM_UNAVAILABLE : BillingErrorCodes()
    data class BillingError(val code: Int, val message: String) : BillingErrorCodes()
}
