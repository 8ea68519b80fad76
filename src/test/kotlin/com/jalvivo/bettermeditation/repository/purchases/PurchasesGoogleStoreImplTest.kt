/*
 * Checks that purchase updates pushed into a real billing client come out of the store's
 * observeSkuDetails stream as purchase states, one per update and in the same order. The client is
 * built on the Robolectric application with Dispatchers.Unconfined. The test subscribes before the
 * first emit and then waits for all three states.
 */
package com.jalvivo.bettermeditation.repository.purchases

import billing.state.PurchaseState
import com.obvibex.betterbilling.BillingClientBuilder
import com.obvibex.betterbilling.BillingMapper
import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.models.BillingErrorCodes
import com.obvibex.betterbilling.models.BillingPurchase
import com.obvibex.betterbilling.models.PurchasesUpdate
import com.obvibex.betterbilling.models.base.BillingUpdateEmitter
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PurchasesGoogleStoreImplTest {

    @Test
    fun theBillingFlowsOutcomesBecomePurchaseStates() {
        // Dispatchers.Unconfined starts coroutines on the calling thread, so no dispatcher has to
        // be advanced between emits.
        val client = GoogleBillingClient(BillingClientBuilder(RuntimeEnvironment.getApplication()), BillingMapper(), Dispatchers.Unconfined)
        val states = PurchasesGoogleStoreImpl(client).observeSkuDetails().test()

        // One owned product, yearly, is expected to arrive as a Success whose only item keeps that
        // product id.
        BillingUpdateEmitter.emitUpdate(client, PurchasesUpdate.Success(listOf(BillingPurchase("yearly", "GPA.1", "token", false, 0L, false))))
        BillingUpdateEmitter.emitUpdate(client, PurchasesUpdate.Cancelled)
        // A cancel is expected to become Idle, and the error's code 7 to pass straight into
        // Failed(7).
        BillingUpdateEmitter.emitUpdate(client, PurchasesUpdate.Error(BillingErrorCodes.BillingError(7, "owned")))

        // awaitCount blocks until three states have arrived, or until its own timeout.
        states.awaitCount(3)
        val bought = states.values()[0] as PurchaseState.Success
        assertEquals("yearly", bought.items.single().productId)
        assertEquals(listOf(PurchaseState.Idle, PurchaseState.Failed(7)), states.values().drop(1))
    }
}
