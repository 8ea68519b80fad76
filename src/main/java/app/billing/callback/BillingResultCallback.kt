/*
 * Completes the supplied CompletableDeferred with a BillingResult, so a coroutine can await a
 * callback-style billing response.
 */
package app.billing.callback

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

class BillingResultCallback(val deferred: CompletableDeferred<BillingResult>) {
    fun complete(billingResult: BillingResult) {
        deferred.complete(billingResult)
    }
}
