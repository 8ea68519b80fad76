package com.obvibex.betterbilling

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import billingmodels.ConsumeResult
import billingmodels.PurchaseItem
import billingmodels.SkuItem
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.a_2
import com.android.billingclient.api.c_2
import com.obvibex.betterbilling.models.PurchaseType
import com.obvibex.betterbilling.models.base.BillingUpdateEmitter
import com.google.android.gms.internal.play_billing.e3_2
import com.google.android.gms.internal.play_billing.h3_2
import com.google.android.gms.internal.play_billing.k3_2
import com.google.android.gms.internal.play_billing.l_2
import com.google.android.gms.internal.play_billing.w3_2
import com.google.android.gms.measurement.internal.i1_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.billing.callback.f_2
import app.billing.callback.k0_2
import app.billing.callback.m_2
import app.billing.callback.w_2
import app.billing.callback.x0_2
import app.billing.callback.x_2
import app.billing.callback.y0_2

/**
 * Every public operation first joins connectJob, so calls made before the connection loop finishes
 * suspend until isClientReady returns true; if it never does, they wait indefinitely.
 */
internal class GoogleBillingClient(
    billingFactory: BillingClientFactory,
    val mapper: BillingMapper,
    dispatcher: CoroutineDispatcher
) {

    private val dispatcher: CoroutineDispatcher = dispatcher
    private val billingClient: m4.c_2
    private lateinit var connectJob: Job

    init {
        val builder = billingFactory.builder
        builder.a = i1_2()
        // Purchase updates are mapped by the same mapper and emitted with this instance as the
        // source.
        builder.c = PurchaseUpdatesListener(mapper) { update -> BillingUpdateEmitter.emitUpdate(this, update) }
        if (builder.b == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        if (builder.c == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.a == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val client = if (builder.c != null) {
            m4.c_2(builder.a, builder.b, builder.c)
        } else {
            m4.c_2(builder.a, builder.b)
        }
        // createClient runs inside init, so connectJob is assigned before the constructor returns
        // and the lateinit is never read unset.
        billingClient = client.apply { createClient(this) }
    }

    /**
     * Runs on the injected dispatcher rather than the caller's context.
     */
    suspend fun getPurchases(): List<PurchaseItem> = withContext(dispatcher) {
        connectJob.join()
        coroutineScope { mapper.toPurchase(billingClient) }
    }

    suspend fun getSkuDetails(items: List<String>): List<SkuItem> = withContext(dispatcher) {
        connectJob.join()
        coroutineScope { mapper.toPricingPhase(items) }
    }

    /**
     * Returns at once; the flow is launched in a new scope after connection, so the caller
     * receives no result or exception from this call.
     */
    fun purchaseItem(activity: FragmentActivity, sku: String, type: PurchaseType) {
        CoroutineScope(dispatcher).launch {
            connectJob.join()
            val details = mapper.toProductDetails(sku, type)
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details)
                            .apply {
                                // Only subscriptions carry an offer token, and the first offer is
                                // always used; a null offer list sets no token, while an empty one
                                // fails require with IllegalArgumentException.
                                details.subscriptionOfferDetails?.takeIf { type == PurchaseType.Subscription }
                                    ?.run {
                                        require(isNotEmpty()) {
                                            "SkuId offerDetails must not be empty."
                                        }
                                        setOfferToken(this[0].offerToken)
                                    }
                            }
                            .build()
                    )
                )
                .build()
            billingClient.b(activity, billingFlowParams)
        }
    }

    /**
     * Fire-and-forget: the outcome is awaited inside the launched coroutine only and never reaches
     * the caller.
     */
    fun acknowledgePurchase(token: String) {
        CoroutineScope(dispatcher).launch {
            connectJob.join()
            if (token == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            val acknowledgeParams = m4.a_2().apply {
                this.a = token
            }
            val deferred = CompletableDeferred<a_2>()
            val listener = f_2(deferred)
            // Each failure is reported to the billing logger before it reaches the listener.
            if (!billingClient.a()) {
                val result = c_2.j
                billingClient.g(k0_2.a(2, 3, result))
                listener.a(result)
            } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                l_2.g("BillingClient", "Please provide a valid purchase token.")
                val result = c_2.g
                billingClient.g(k0_2.a(26, 3, result))
                listener.a(result)
            } else if (!billingClient.l) {
                val result = c_2.b
                billingClient.g(k0_2.a(27, 3, result))
                listener.a(result)
            } else if (billingClient.f(
                    x0_2(billingClient, acknowledgeParams, listener),
                    30000L,
                    y0_2(billingClient, listener),
                    billingClient.b()
                ) == null
            ) {
                val result = billingClient.d()
                billingClient.g(k0_2.a(25, 3, result))
                listener.a(result)
            }
            // Keeps the launched coroutine alive until the deferred handed to the listener
            // completes.
            deferred.await()
        }
    }

    /**
     * Suspends until ConsumeResultListener resumes the continuation. The work runs in a separate
     * scope, so cancelling the caller does not cancel the launched coroutine.
     */
    suspend fun consumePurchase(token: String): ConsumeResult =
        suspendCancellableCoroutine { continuation ->
            CoroutineScope(dispatcher).launch {
                connectJob.join()

                if (token == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                val buildersConsumeParams = m_2().apply {
                    this.a = token
                }

                // Every branch below hands its result to this listener, which is what resumes the
                // caller.
                val listener = ConsumeResultListener(
                    continuation = continuation,
                    client = this@GoogleBillingClient
                )
                // Each failure is reported to the billing logger before it reaches the listener.
                if (!billingClient.a()) {
                    val result = c_2.j
                    billingClient.g(k0_2.a(2, 4, result))
                    listener.a(result, buildersConsumeParams.a)
                } else if (billingClient.f(
                        w_2(billingClient, buildersConsumeParams, listener),
                        30000L,
                        x_2(billingClient, buildersConsumeParams, listener),
                        billingClient.b()
                    ) == null
                ) {
                    val result = billingClient.d()
                    billingClient.g(k0_2.a(25, 4, result))
                    listener.a(result, buildersConsumeParams.a)
                }
            }
        }

    private fun createClient(billingClient: m4.c_2) {
        // Each pass checks readiness, starts a connection attempt whose listener is bound to this
        // loop's scope, then waits 3000 ms before checking again; the loop ends only once the
        // check succeeds.
        connectJob = CoroutineScope(dispatcher).launch {
            while (!isClientReady(this@GoogleBillingClient)) {
                billingClient.i(ConnectionStateListener(this))
                delay(3000)
            }
        }
    }


    companion object {
        // Checks subscription support and reports the outcome to the billing logger.
        fun isClientReady(client: GoogleBillingClient): Boolean {
            val billingClient = client.billingClient
            val result: a_2
            if (!billingClient.a()) {
                result = c_2.j
                if (result.a != 0) {
                    billingClient.g(k0_2.a(2, 5, result))
                } else {
                    billingClient.h(k0_2.b(5))
                }
            } else {
                result = if (billingClient.i) c_2.i else c_2.l
                if (result.a != 0) {
                    var payload: e3_2? = null
                    try {
                        val payloadBuilder = e3_2.z()
                        val resultBuilder = k3_2.z()
                        resultBuilder.h()
                        k3_2.v(resultBuilder.b as k3_2, result.a)
                        resultBuilder.h()
                        k3_2.w(resultBuilder.b as k3_2, result.b)
                        resultBuilder.h()
                        k3_2.y(resultBuilder.b as k3_2, 9)
                        payloadBuilder.l(resultBuilder)
                        payloadBuilder.h()
                        e3_2.y(payloadBuilder.b as e3_2, 5)
                        val infoBuilder = w3_2.w()
                        infoBuilder.h()
                        w3_2.v(infoBuilder.b as w3_2, 2)
                        val info = infoBuilder.d() as w3_2
                        payloadBuilder.h()
                        e3_2.x(payloadBuilder.b as e3_2, info)
                        payload = payloadBuilder.d() as e3_2
                    } catch (e: Exception) {
                        // A failed build leaves the payload null, and that null is still passed on
                        // below.
                        l_2.h("BillingLogger", "Unable to create logging payload", e)
                    }
                    billingClient.g(payload)
                } else {
                    var payload: h3_2? = null
                    try {
                        val payloadBuilder = h3_2.x()
                        payloadBuilder.h()
                        h3_2.w(payloadBuilder.b as h3_2, 5)
                        val infoBuilder = w3_2.w()
                        infoBuilder.h()
                        w3_2.v(infoBuilder.b as w3_2, 2)
                        val info = infoBuilder.d() as w3_2
                        payloadBuilder.h()
                        h3_2.v(payloadBuilder.b as h3_2, info)
                        payload = payloadBuilder.d() as h3_2
                    } catch (e: Exception) {
                        l_2.h("BillingLogger", "Unable to create logging payload", e)
                    }
                    billingClient.h(payload)
                }
            }
            return result.a == 0
        }
    }
}
