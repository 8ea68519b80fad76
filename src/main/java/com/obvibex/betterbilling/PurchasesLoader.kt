/*
 * Loads the user's current purchases of both product types at once. Two queries run concurrently
 * in the caller's scope. Their lists are joined with subscriptions ahead of one-time items, and
 * the client's mapper turns each one into a BillingPurchase.
 */
package com.obvibex.betterbilling

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.obvibex.betterbilling.models.BillingPurchase

internal suspend fun CoroutineScope.loadPurchases(client: GoogleBillingClient): List<BillingPurchase> =
    client.mapper.run {
        val inAppDeferred = async {
            client.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }
        val subscriptionsDeferred = async {
            client.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        // Both queries are already running by this point, so awaiting in-app first does not
        // serialize them; it only decides which list is read first.
        val inAppPurchases = inAppDeferred.await().purchasesList
        val subscriptionPurchases = subscriptionsDeferred.await().purchasesList
        (subscriptionPurchases + inAppPurchases).map { toPurchase(it) }
    }
