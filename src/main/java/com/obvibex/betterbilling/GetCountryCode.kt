package com.obvibex.betterbilling

import com.android.billingclient.api.GetBillingConfigParams
import com.obvibex.betterbilling.models.CountryCodeResult
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun GoogleBillingClient.getCountryCode(): CountryCodeResult {
    return suspendCancellableCoroutine { continuation ->
        // Without a connection the client answers at once with an error, which the callback maps.
        billingClient.getBillingConfigAsync(
            GetBillingConfigParams.newBuilder().build(),
            CountryCodeCallback(continuation)
        )
    }
}
