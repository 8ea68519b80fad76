/*
 * Bridges startConnection into a suspend call by handing the setup listener the continuation and a
 * fresh boolean flag.
 */
package com.obvibex.betterbilling

import com.android.billingclient.api.BillingClient
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

internal suspend fun GoogleBillingClient.connectBillingClient(billingClient: BillingClient) {
    suspendCoroutine { continuation ->
        val resume = Ref.BooleanRef()
        billingClient.startConnection(BillingSetupListener(resume, continuation))
    }
}
