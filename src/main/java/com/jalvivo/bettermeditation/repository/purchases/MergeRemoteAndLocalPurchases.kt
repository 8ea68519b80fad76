/*
 * Reconciles remote purchases with stored ones. When the remote list is not empty, the result
 * follows it, so local entries with no remote match are dropped.
 */
package com.jalvivo.bettermeditation.repository.purchases

import app.journey.model3.PurchaseEntity

internal class MergeRemoteAndLocalPurchases(
    private val repository: SubscriptionsRepositoryImpl
) : (List<PurchaseEntity>, List<PurchaseEntity>) -> List<PurchaseEntity> {

    override fun invoke(
        remote: List<PurchaseEntity>,
        local: List<PurchaseEntity>
    ): List<PurchaseEntity> = when {
        // no remote purchases - deactivate all local ones
        remote.isEmpty() -> local.map { it.copy(active = false) }

        // otherwise prefer the matching active local entry for each remote purchase
        local.isNotEmpty() -> {
            remote.map {
                // The match needs the same flow topic, product, order id and group, with both
                // entries active; the local copy wins and keeps its own fields, such as synced.
                val itemFromDb = local.firstOrNull { db ->
                    it.flowTopic == db.flowTopic && it.productId == db.productId
                            && it.orderId == db.orderId && it.group == db.group
                            && db.active && it.active
                }

                itemFromDb ?: it
            }
        }
        else -> remote
    }

}
