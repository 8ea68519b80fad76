/*
 * Checks how SkuDetailsMapper.toState turns stored purchase rows into a SubscriptionState. It also
 * checks that SubscriptionStateOverrider leaves that state as it is when its RegionHolder answers
 * false. An empty list gives NotSubscribed, and an active subscription row gives Subscribed with
 * that row as its first purchase. The same row copied with active = false gives
 * SubscriptionExpired.
 */
package com.jalvivo.bettermeditation.repository.purchases

import app.journey.model3.PurchaseEntity
import app.mapper2.SkuDetailsMapper
import com.jalvivo.bettermeditation.database.entities.PurchaseGroupType
import com.jalvivo.bettermeditation.database.entities.PurchaseType
import com.jalvivo.bettermeditation.interactor.purchases.Purchase2
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionStateTest {
    private val mapper = SkuDetailsMapper()
    /**
     * One subscription row in the main group, reused by both tests.
     */
    private val subscription = PurchaseEntity("yearly", "GPA.1", "token", PurchaseType.SUBSCRIPTION, PurchaseGroupType.MAIN)

    @Test
    fun storedPurchasesDecideTheState() {
        assertEquals(SubscriptionState.NotSubscribed, mapper.toState(emptyList()))

        val active = mapper.toState(listOf(subscription)) as SubscriptionState.Subscribed
        val purchase = active.getFirstPurchase() as Purchase2.Subscription
        assertEquals("yearly", purchase.purchaseDetails.productId)

        // copy changes only the active flag, so that flag alone moves the state from Subscribed to
        // SubscriptionExpired.
        val expired = mapper.toState(listOf(subscription.copy(active = false)))
        assertTrue(expired is SubscriptionState.SubscriptionExpired)
    }

    @Test
    fun outsideUkraineTheStoredStateStands() {
        val overrider = SubscriptionStateOverrider(RegionHolder { false })
        // firstOrError takes the overrider's first wrapper, and zipWith pairs it with the mapped
        // state. CombinePurchaseStateWithWrapper picks the result, and with the region check false
        // the stored NotSubscribed must come back unchanged.
        val state = overrider.wrapperObservable.firstOrError()
            .zipWith(io.reactivex.Single.just(mapper.toState(emptyList())), CombinePurchaseStateWithWrapper)
            .blockingGet()
        assertEquals(SubscriptionState.NotSubscribed, state)
    }
}
