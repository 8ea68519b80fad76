package com.obvibex.betterbilling

import android.content.Context
import com.android.billingclient.api.BillingClient

/**
 * Holds a BillingClient builder for the given context; nothing is configured or built here.
 */
internal class BillingClientBuilder(context: Context) {
    val builder = BillingClient.newBuilder(context)

}
