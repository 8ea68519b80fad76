/*
 * Completes the waiting deferred with a PurchaseHistoryResult built from the billing response and
 * its nullable history records, so a coroutine can await them together.
 */
package app.billing.callback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import kotlinx.coroutines.CompletableDeferred

class PurchaseHistoryCallback(val deferred: CompletableDeferred<PurchaseHistoryResult>) {
    fun complete(billingResult: BillingResult, purchaseHistoryRecordList: List<PurchaseHistoryRecord>?) {
        deferred.complete(PurchaseHistoryResult(billingResult, purchaseHistoryRecordList))
    }
}
