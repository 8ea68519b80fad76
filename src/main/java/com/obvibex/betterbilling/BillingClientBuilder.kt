package com.obvibex.betterbilling

import android.content.Context
import com.android.billingclient.api.BillingClient

/**
 * Holds a BillingClient builder for the given context; the wrapper configures it and calls build().
 */
internal open class BillingClientBuilder(context: Context) {
    val builder = BillingClient.newBuilder(context)

    open fun build(): BillingClient = builder.build()

}
