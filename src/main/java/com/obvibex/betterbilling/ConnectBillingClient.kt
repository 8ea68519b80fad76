package com.obvibex.betterbilling

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import com.android.billingclient.api.c_2
import com.google.android.gms.internal.play_billing.l_2
import app.billing.callback.b_2
import app.billing.callback.h0_2
import app.billing.callback.k0_2
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

@Suppress("DEPRECATION")
suspend fun GoogleBillingClient.connectBillingClient(billingClient: b_2) {
    // suspendCoroutine cannot be cancelled, so this call stays suspended until the listener
    // receives a result.
    suspendCoroutine { continuation ->
        val resume = Ref.BooleanRef()
        val listener = BillingSetupListener(resume, continuation)
        // The connection is set up directly on the concrete client implementation
        billingClient as m4.c_2

        when {
            billingClient.a() -> {
                l_2.f("BillingClient", "Service connection is valid. No need to re-initialize.")
                billingClient.h(k0_2.b(6))
                listener.a(c_2.i)
                return@suspendCoroutine
            }
            billingClient.a == 1 -> {
                l_2.g("BillingClient", "Client is already in the process of connecting to billing service.")
                val billingResult = c_2.d
                billingClient.g(k0_2.a(37, 6, billingResult))
                listener.a(billingResult)
                return@suspendCoroutine
            }
            billingClient.a == 3 -> {
                l_2.g("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
                val billingResult = c_2.j
                billingClient.g(k0_2.a(38, 6, billingResult))
                listener.a(billingResult)
                return@suspendCoroutine
            }
        }
        // Set to 1 before binding so that an overlapping call takes the "already connecting"
        // branch instead of binding twice.
        billingClient.a = 1
        l_2.f("BillingClient", "Starting in-app billing setup.")
        // The connection object receives the listener before bindService is called.
        billingClient.h = h0_2(billingClient, listener)
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        intent.setPackage("com.android.vending")

        val intentServices: MutableList<ResolveInfo>? =
            billingClient.e.packageManager.queryIntentServices(intent, 0)
        // Only the first resolved service is used.
        if (intentServices != null && !intentServices.isEmpty()) {
            val resolveInfo = intentServices[0]
            if (resolveInfo.serviceInfo != null) {
                val packageName = resolveInfo.serviceInfo.packageName
                val className = resolveInfo.serviceInfo.name
                // Only a service from the com.android.vending package with a class name is
                // accepted.
                if ("com.android.vending" != packageName || className == null) {
                    l_2.g("BillingClient", "The device doesn't have valid Play Store.")
                    // Going back to 0 lets a later call try again, because 0 passes both the 1 and
                    // 3 checks.
                    billingClient.a = 0
                    l_2.f("BillingClient", "Billing service unavailable on device.")
                    val billingResult = c_2.c
                    billingClient.g(k0_2.a(40, 6, billingResult))
                    listener.a(billingResult)
                    return@suspendCoroutine
                }
                val component = ComponentName(packageName, className)
                val newIntent = Intent(intent)
                newIntent.component = component
                newIntent.putExtra("playBillingLibraryVersion", billingClient.b)
                // Flag 1 is Context.BIND_AUTO_CREATE. On success nothing is passed to the listener
                // here, so the coroutine stays suspended.
                if (billingClient.e.bindService(newIntent, billingClient.h, 1)) {
                    l_2.f("BillingClient", "Service was bonded successfully.")
                    return@suspendCoroutine
                }
                l_2.g("BillingClient", "Connection to Billing service is blocked.")
                billingClient.a = 0
                l_2.f("BillingClient", "Billing service unavailable on device.")
                val billingResult = c_2.c
                billingClient.g(k0_2.a(39, 6, billingResult))
                listener.a(billingResult)
                return@suspendCoroutine
            }
        }
        // Reached when no service resolved or the first one had no ServiceInfo.
        billingClient.a = 0
        l_2.f("BillingClient", "Billing service unavailable on device.")
        val billingResult = c_2.c
        // 41 when no billing service was found, 1 when the found service has no ServiceInfo
        billingClient.g(k0_2.a(if (intentServices.isNullOrEmpty()) 41 else 1, 6, billingResult))
        listener.a(billingResult)
    }
}
