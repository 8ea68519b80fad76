package com.obvibex.betterbilling

import android.os.Bundle
import com.android.billingclient.api.c_2
import com.google.android.gms.internal.play_billing.l_2
import com.google.android.gms.measurement.internal.h1_2
import kotlinx.coroutines.suspendCancellableCoroutine
import app.billing.callback.a1_2
import app.billing.callback.k0_2
import app.billing.callback.z0_2
import model.CountryCodeResult

@Suppress("DEPRECATION")
suspend fun GoogleBillingClient.getCountryCode(): CountryCodeResult {
    return suspendCancellableCoroutine { continuation ->
        h1_2()
        val billingClient = this.billingClient
        val callback = CountryCodeCallback(continuation)
        // Fails at once, without scheduling the request, when a() reports no connection.
        if (!billingClient.a()) {
            l_2.g("BillingClient", "Service disconnected.")
            val billingResult = c_2.j
            billingClient.g(k0_2.a(2, 13, billingResult))
            callback.a(billingResult, null)
            return@suspendCancellableCoroutine
        }
        // Clients with q false get the unsupported result instead of a request.
        if (!billingClient.q) {
            l_2.g("BillingClient", "Current client doesn't support get billing config.")
            val billingResult = c_2.q
            billingClient.g(k0_2.a(32, 13, billingResult))
            callback.a(billingResult, null)
            return@suspendCancellableCoroutine
        }
        var bundle = Bundle()
        bundle.putString("playBillingLibraryVersion", billingClient.b)
        val billingConfig = billingClient.f(
            z0_2(billingClient, bundle, callback),
            30000,
            a1_2(billingClient, callback),
            billingClient.b()
        )
        // A null from f is passed straight to the callback with d(), so the continuation still
        // resumes.
        if (billingConfig == null) {
            val billingResult = billingClient.d()
            billingClient.g(k0_2.a(25, 13, billingResult))
            callback.a(billingResult, null)
        }
    }
}
