/*
 * Wraps a Play Billing client in coroutine calls; query, acknowledge and consume calls first join
 * a shared connection job. Construction enables pending one-time purchases, routes purchase
 * updates through a handler to the update emitter, builds the client, and starts a loop that
 * retries connecting every three seconds until subscriptions report OK. Queries suspend on the
 * dispatcher, purchase and acknowledge calls run in new scopes without returning results, and
 * consume suspends until its listener resumes it.
 */
package com.obvibex.betterbilling

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.obvibex.betterbilling.models.BillingProduct
import com.obvibex.betterbilling.models.BillingPurchase
import com.obvibex.betterbilling.models.ConsumeResult
import com.obvibex.betterbilling.models.PurchaseType
import com.obvibex.betterbilling.models.base.BillingUpdateEmitter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class GoogleBillingClient(
    billingFactory: BillingClientBuilder,
    val mapper: BillingMapper,
    dispatcher: CoroutineDispatcher
) {

    private val dispatcher: CoroutineDispatcher = dispatcher
    internal val billingClient: BillingClient
    internal lateinit var connectJob: Job

    init {
        val builder = billingFactory.builder
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        // The handler is given the mapper and passes each update to the emitter, tagged with this
        // client as its source.
        val purchasesHandler = PurchasesResponseHandler(mapper) { update -> BillingUpdateEmitter.emitUpdate(this, update) }
        builder.setListener(purchasesHandler::handlePurchases)
        val client = billingFactory.build()
        // createClient runs inside init, so connectJob is assigned before the constructor returns
        // and the lateinit is never read unset; the client is stored first, since the loop reads it.
        billingClient = client
        createClient(client)
    }

    suspend fun getPurchases(): List<BillingPurchase> = withContext(dispatcher) {
        // Joining suspends until the connect loop ends, which happens only once the client reports
        // ready; if it never connects, this call keeps waiting.
        connectJob.join()
        coroutineScope { loadPurchases(this@GoogleBillingClient) }
    }

    suspend fun getSkuDetails(items: List<String>): List<BillingProduct> = withContext(dispatcher) {
        connectJob.join()
        coroutineScope { loadSkuDetails(this@GoogleBillingClient, items) }
    }

    fun purchaseItem(activity: FragmentActivity, sku: String, type: PurchaseType) {
        // This runs in a fresh scope, so the caller gets no result or error back and the work is
        // not cancelled along with the caller.
        CoroutineScope(dispatcher).launch {
            purchaseItemCoroutine(sku, type, activity)
        }
    }

    fun acknowledgePurchase(token: String) {
        CoroutineScope(dispatcher).launch {
            connectJob.join()
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
            )
        }
    }

    /**
     * Cancelling the caller does not cancel the launched consume job, because that job runs in its
     * own scope.
     */
    suspend fun consumePurchase(token: String): ConsumeResult =
        suspendCancellableCoroutine { continuation ->
            CoroutineScope(dispatcher).launch {
                connectJob.join()
                // The client hands its result, failures included, to this listener, which is what
                // resumes the caller.
                billingClient.consumeAsync(
                    ConsumeParams.newBuilder().setPurchaseToken(token).build(),
                    ConsumeResultListener(continuation = continuation, client = this@GoogleBillingClient)
                )
            }
        }

    private fun createClient(billingClient: BillingClient) {
        // Readiness is checked before each attempt, so an already connected client skips
        // connecting. For example, being ready on the third check means two attempts and two 3000
        // ms waits, about 6 s.
        connectJob = CoroutineScope(dispatcher).launch {
            while (!isClientReady(this@GoogleBillingClient)) {
                connectBillingClient(billingClient)
                delay(3000)
            }
        }
    }


    companion object {
        // Ready once connected with subscriptions supported; a disconnected client answers with
        // an error code.
        fun isClientReady(client: GoogleBillingClient): Boolean =
            client.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                .responseCode == BillingClient.BillingResponseCode.OK
    }
}
