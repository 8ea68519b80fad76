package com.jalvivo.bettermeditation.presentation.purchase.redux

import android.os.Looper
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's own store, as its start builds it, with the billing stand-in that answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class PurchaseStoreTest {
    private val store = (RuntimeEnvironment.getApplication() as MeditationApp).applicationStateMachine
    private val states = store.startStateMachine().test()

    private fun status() = (states.values().last() as ApplicationState).purchaseState.getPurchaseFromStatus()

    // A start without a deep link asks the purchases repository for the subscription: nothing was
    // bought, so the store holds NotSubscribed, the status the start-up navigation waits for.
    @Test
    fun anUnpaidStartIsNotSubscribed() {
        store.dispatch(DeepLinkAction.DeepLinkNone)
        val deadline = System.currentTimeMillis() + 10_000
        while (status() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(SubscriptionState.NotSubscribed, status())
    }
}
