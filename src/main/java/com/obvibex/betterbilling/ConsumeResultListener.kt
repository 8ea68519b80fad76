package com.obvibex.betterbilling

import billingmodels.ConsumeResult
import com.android.billingclient.api.a_2
import kotlinx.coroutines.CancellableContinuation
import app.billing.callback.n_2

internal class ConsumeResultListener(
    private val continuation: CancellableContinuation<ConsumeResult>,
    private val client: GoogleBillingClient
) : n_2 {
    /**
     * A result code of 0 maps to Success; any other code gives an Error carrying the code and
     * message, e.g. code 5 with message "x" gives Error("5 x").
     */
    override fun a(billingResult: a_2, purchaseToken: String) {
        val responseCode = billingResult.a
        continuation.resumeWith(
            Result.success(
                if (responseCode == 0) ConsumeResult.Success
                else ConsumeResult.Error("$responseCode ${billingResult.b}")
            )
        )
    }
}
