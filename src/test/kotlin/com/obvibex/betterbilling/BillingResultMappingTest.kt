/*
 * Checks how Play Billing results become the billing module's models. PurchasesResponseHandler
 * turns a BillingResult and a purchase list into a PurchasesUpdate, and ConsumeResultListener
 * resumes a coroutine with a ConsumeResult. GoogleBillingClient answers getCountryCode while it
 * has no Play connection.
 */
package com.obvibex.betterbilling

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.obvibex.betterbilling.models.BillingErrorCodes
import com.obvibex.betterbilling.models.ConsumeResult
import com.obvibex.betterbilling.models.CountryCodeResult
import com.obvibex.betterbilling.models.PurchasesUpdate
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class BillingResultMappingTest {

    private fun result(code: Int, message: String = "") =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    /**
     * Returns the one update the handler gave its callback during handlePurchases; the !! fails
     * the test if no callback came before handlePurchases returned.
     */
    private fun updates(result: BillingResult, purchases: List<Purchase>?): PurchasesUpdate {
        var update: PurchasesUpdate? = null
        PurchasesResponseHandler(BillingMapper()) { update = it }.handlePurchases(result, purchases)
        return update!!
    }

    // A client whose connection loop never runs, as the listeners only need one to exist.
    private fun idleClient() = GoogleBillingClient(
        BillingClientBuilder(RuntimeEnvironment.getApplication()),
        BillingMapper(),
        Executor { }.asCoroutineDispatcher()
    )

    @Test
    fun purchasesUpdatesMapEachResponseCode() {
        // purchaseState 4 is the pending state in Play Billing's purchase JSON, hence isPending =
        // true below; the empty second argument is the signature.
        val pending = Purchase("""{"productId":"sku1","purchaseToken":"t1","purchaseTime":7,"purchaseState":4,"acknowledged":false}""", "")

        assertEquals(
            PurchasesUpdate.Success(listOf(billingPurchase("sku1", "t1", isPending = true, time = 7))),
            updates(result(BillingResponseCode.OK), listOf(pending))
        )
        // OK with a null purchase list still counts as success, with no purchases.
        assertEquals(PurchasesUpdate.Success(emptyList()), updates(result(BillingResponseCode.OK), null))
        // USER_CANCELED maps to the Cancelled object, which carries neither a code nor a message.
        assertEquals(PurchasesUpdate.Cancelled, updates(result(BillingResponseCode.USER_CANCELED), null))
        assertEquals(
            PurchasesUpdate.Error(BillingErrorCodes.BillingError(BillingResponseCode.ITEM_UNAVAILABLE, "gone")),
            updates(result(BillingResponseCode.ITEM_UNAVAILABLE, "gone"), null)
        )
    }

    @Test
    fun consumeAnswersSuccessOnlyForOk() = runBlocking {
        val client = idleClient()
        // Hands the continuation to a ConsumeResultListener and calls onConsumeResponse at once,
        // so the call returns whatever the listener resumes it with, and never returns if the
        // listener does not resume it.
        suspend fun consume(code: Int, message: String) = suspendCancellableCoroutine<ConsumeResult> {
            ConsumeResultListener(it, client).onConsumeResponse(result(code, message), "t1")
        }

        assertEquals(ConsumeResult.Success, consume(BillingResponseCode.OK, ""))
        // DEVELOPER_ERROR is code 5, so the message is the code, a space and the debug message: "5
        // x".
        assertEquals(ConsumeResult.Error("5 x"), consume(BillingResponseCode.DEVELOPER_ERROR, "x"))
    }

    @Test
    fun countryCodeIsAnErrorWithoutPlayConnection() = runBlocking {
        // The cast fails the test if the result is not an Error; the client never connects,
        // because its dispatcher runs nothing.
        val result = idleClient().getCountryCode() as CountryCodeResult.Error
        assertTrue(result.message.startsWith("${BillingResponseCode.SERVICE_DISCONNECTED} "))
    }

    private fun billingPurchase(sku: String, token: String, isPending: Boolean, time: Long) =
        com.obvibex.betterbilling.models.BillingPurchase(
            sku = sku, orderId = "", purchaseToken = token, isPending = isPending,
            purchaseTime = time, isAcknowledged = false
        )
}
