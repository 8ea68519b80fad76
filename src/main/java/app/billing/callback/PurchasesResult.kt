/*
 * Pairs a billing response with its purchase list, which is never null.
 */
package app.billing.callback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)
