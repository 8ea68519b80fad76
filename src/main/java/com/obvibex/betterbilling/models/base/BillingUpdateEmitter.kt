package com.obvibex.betterbilling.models.base

import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.models.PurchasesUpdate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Hands each purchase update on to the collectors of [updates], with the client that it came from.
 * Only collectors present at the time receive it.
 */
internal object BillingUpdateEmitter {
    private val flow = MutableSharedFlow<Pair<GoogleBillingClient, PurchasesUpdate>>(extraBufferCapacity = 16)

    val updates: SharedFlow<Pair<GoogleBillingClient, PurchasesUpdate>> = flow

    fun emitUpdate(billingClient: GoogleBillingClient, update: PurchasesUpdate) {
        flow.tryEmit(billingClient to update)
    }
}

internal fun GoogleBillingClient.emitUpdate(update: PurchasesUpdate) =
    BillingUpdateEmitter.emitUpdate(this, update)
