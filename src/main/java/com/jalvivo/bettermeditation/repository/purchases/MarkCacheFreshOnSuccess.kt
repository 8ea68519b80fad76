/*
 * Success callback that marks the repository's cache fresh, ignoring the purchase list it
 * receives, even an empty one.
 */
package com.jalvivo.bettermeditation.repository.purchases

import app.journey.model3.PurchaseEntity

internal class MarkCacheFreshOnSuccess(
    private val repository: SubscriptionsRepositoryImpl
) : (List<PurchaseEntity>) -> Unit {

    override fun invoke(purchases: List<PurchaseEntity>) {
        repository.cacheController.markFresh()
    }

}
