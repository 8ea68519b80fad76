/*
 * Bridges the billing library's consume callback into a suspended coroutine, resuming the waiting
 * caller with a result value so that consume failures never surface as exceptions.
 */
package com.obvibex.betterbilling

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.obvibex.betterbilling.models.ConsumeResult
import kotlinx.coroutines.CancellableContinuation

internal class ConsumeResultListener(
    private val continuation: CancellableContinuation<ConsumeResult>,
    private val client: GoogleBillingClient
) : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val responseCode = billingResult.responseCode
        // Code 0 is the library's OK code; any other code becomes an Error whose text is the code,
        // a space, then the debug message.
        continuation.resumeWith(
            Result.success(
                if (responseCode == 0) ConsumeResult.Success
                else ConsumeResult.Error("$responseCode ${billingResult.debugMessage}")
            )
        )
    }
}
