/*
 * Wraps a billing response and its non-null purchase list into a PurchasesResult, then completes
 * the waiting deferred so a coroutine can resume with both.
 */
package app.billing.callback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred

class PurchasesCallback(val deferred: CompletableDeferred<PurchasesResult>) {
    fun complete(billingResult: BillingResult, purchasesList: List<Purchase>) {
        deferred.complete(PurchasesResult(billingResult, purchasesList))
    }
}
