package com.obvibex.betterbilling

import com.android.billingclient.api.PurchaseHistoryRecord
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.billing.callback.h_2
import app.billing.callback.t_2

suspend fun GoogleBillingClient.getHistory(): List<PurchaseHistoryRecord> {
    // Waits for the connection job, so both queries run on a connected client.
    connectJob.join()
    return coroutineScope {
        // In-app and subscription history are queried at the same time.
        val iapPurchases = async {
            h_2.b(
                billingClient,
                t_2.a_2()
                    .apply { a = "inapp" }
                    .let { t_2(it) }
            )
        }

        val subscriptions = async {
            h_2.b(
                billingClient,
                t_2.a_2()
                    .apply { a = "subs" }
                    .let { t_2(it) }
            )
        }
        // Null lists count as empty, and in-app records come before subscriptions.
        iapPurchases.await().b.orEmpty() +
                subscriptions.await().b.orEmpty()
    }
}
