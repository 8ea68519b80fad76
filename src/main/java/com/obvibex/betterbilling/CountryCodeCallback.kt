package com.obvibex.betterbilling

import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation
import com.obvibex.betterbilling.models.CountryCodeResult
import kotlin.coroutines.resume

internal class CountryCodeCallback(private val continuation: CancellableContinuation<CountryCodeResult>) :
    BillingConfigResponseListener {

    override fun onBillingConfigResponse(billingResult: BillingResult, result: BillingConfig?) {
        // Success needs code 0 and a non-null result. Otherwise the error text is the code, a
        // space, then the debug message.
        val countryCodeResult = if (billingResult.responseCode == 0 && result != null) {
            CountryCodeResult.Success(result.countryCode)
        } else {
            CountryCodeResult.Error("${billingResult.responseCode} ${billingResult.debugMessage}")
        }
        // Each path calls this exactly once, because resuming twice throws.
        continuation.resume(countryCodeResult)
    }

}
