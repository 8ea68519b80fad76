package com.obvibex.betterbilling

import com.android.billingclient.api.a_2
import kotlinx.coroutines.CancellableContinuation
import app.billing.callback.j_2
import app.billing.callback.k_2
import model.CountryCodeResult
import kotlin.coroutines.resume

internal class CountryCodeCallback(private val continuation: CancellableContinuation<CountryCodeResult>) :
    k_2 {

    override fun a(billingResult: a_2, result: j_2?) {
        // Success needs code 0 and a non-null result. Otherwise the error text is the code, a
        // space, then b.
        val countryCodeResult = if (billingResult.a == 0 && result != null) {
            CountryCodeResult.Success(result.a)
        } else {
            CountryCodeResult.Error("${billingResult.a} ${billingResult.b}")
        }
        // Each path calls this exactly once, because resuming twice throws.
        continuation.resume(countryCodeResult)
    }

}
