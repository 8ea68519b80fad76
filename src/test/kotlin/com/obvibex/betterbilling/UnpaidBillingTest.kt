package com.obvibex.betterbilling

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.obvibex.betterbilling.models.BillingErrorCodes
import com.obvibex.betterbilling.models.PurchaseType
import com.obvibex.betterbilling.models.PurchasesUpdate
import com.obvibex.betterbilling.models.base.BillingUpdateEmitter
import com.obvibex.betterbilling.standin.UnpaidBillingClient
import com.obvibex.betterbilling.standin.UnpaidBillingClientBuilder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnpaidBillingTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theAppsBillingAnswersNothingBoughtAndNothingForSale() = runBlocking {
        val client = GoogleBillingClient(UnpaidBillingClientBuilder(context), BillingMapper(), Dispatchers.Unconfined)

        // A suspend call that never resumes fails the test after 5 seconds instead of hanging
        // runBlocking.
        withTimeout(5_000) {
            assertEquals(emptyList<Any>(), client.getPurchases())
            assertEquals(emptyList<Any>(), client.getSkuDetails(listOf("yearly")))
            // UNDISPATCHED runs the collector at once, up to its first suspension, so it is
            // already collecting when purchaseItem is called; the identity check skips updates
            // from any other client.
            val update = async(start = CoroutineStart.UNDISPATCHED) { BillingUpdateEmitter.updates.first { it.first === client } }
            client.purchaseItem(Robolectric.buildActivity(FragmentActivity::class.java).get(), "yearly", PurchaseType.SUBSCRIPTION)
            assertEquals(PurchasesUpdate.Error(BillingErrorCodes.ITEM_UNAVAILABLE), update.await().second)
        }
    }

    @Test
    fun aPurchaseThatTheStoreHoldsIsListed() = runBlocking {
        val paid = object : UnpaidBillingClient() {
            // purchaseState 1 is the purchased state in Play Billing's JSON, so this is a
            // completed purchase, not a pending one.
            override fun purchases() = listOf(Purchase("""{"productId":"yearly","purchaseToken":"t1","purchaseState":1}""", ""))
        }
        val builder = object : BillingClientBuilder(context) {
            override fun build(): BillingClient = paid
        }
        val client = GoogleBillingClient(builder, BillingMapper(), Dispatchers.Unconfined)

        assertEquals(setOf("yearly"), withTimeout(5_000) { client.getPurchases() }.map { it.sku }.toSet())
    }
}
