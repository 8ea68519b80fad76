/*
 * Turns a purchases-updated result into a PurchasesUpdate and passes it to the listener: OK maps
 * each purchase, user cancellation becomes Cancelled, and any other code becomes an Error carrying
 * the response code and debug message.
 */
package com.obvibex.betterbilling

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.obvibex.betterbilling.models.BillingErrorCodes
import com.obvibex.betterbilling.models.PurchasesUpdate

internal class PurchasesResponseHandler(
  private val mapper: BillingMapper,
  private val listener: (PurchasesUpdate) -> Unit
) {

  fun handlePurchases(result: BillingResult, purchases: List<Purchase>?) {
    val update = when (result.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        PurchasesUpdate.Success(
          purchases?.map { mapper.toPurchase(it) } ?: emptyList()
        )
      }
      BillingClient.BillingResponseCode.USER_CANCELED -> {
        PurchasesUpdate.Cancelled
      }
      else -> {
        PurchasesUpdate.Error(
          BillingErrorCodes.BillingError(
            code = result.responseCode,
            message = result.debugMessage
          )
        )
      }
    }
    listener(update)
  }
}
