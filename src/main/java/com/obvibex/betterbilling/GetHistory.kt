/*
 * Fetches purchase history for in-app products and subscriptions concurrently and returns one
 * combined list. Both queries are child coroutines, so a failure in either cancels the other.
 */
package com.obvibex.betterbilling

import com.android.billingclient.api.PurchaseHistoryRecord
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory

internal suspend fun GoogleBillingClient.getHistory(): List<PurchaseHistoryRecord> {
    // Returns once connectJob completes, whether or not it succeeded.
    connectJob.join()
    return coroutineScope {
        val iapPurchases = async {
            billingClient.queryPurchaseHistory(
                QueryPurchaseHistoryParams.newBuilder().setProductType("inapp").build()
            )
        }

        val subscriptions = async {
            billingClient.queryPurchaseHistory(
                QueryPurchaseHistoryParams.newBuilder().setProductType("subs").build()
            )
        }
        // A null record list counts as empty; in-app records come first, then subscriptions.
        iapPurchases.await().purchaseHistoryRecordList.orEmpty() +
                subscriptions.await().purchaseHistoryRecordList.orEmpty()
    }
}
