/*
 * Turns the web section of a purchases model into purchase entities, one per transaction info, in
 * the same order. A missing web section or a missing transaction list yields an empty list. Each
 * entity gets an empty order id and an empty token and is marked synced, so
 * FilterPurchasesWithEmptyFields would keep it.
 */
package com.jalvivo.bettermeditation.repository.purchases

import com.jalvivo.bettermeditation.database.entities.PurchaseGroupType
import com.jalvivo.bettermeditation.database.entities.PurchaseType
import com.jalvivo.bettermeditation.model.purchase.WebPurchaseGroup
import app.journey.model3.PurchaseEntity
import app.purchase.model.PurchasesModel

internal class MapWebPurchasesModel(
    private val repository: SubscriptionsRepositoryImpl
) : (PurchasesModel) -> List<PurchaseEntity> {

    override fun invoke(purchasesModel: PurchasesModel): List<PurchaseEntity> =
        with(repository.webMapper) {
            purchasesModel
                .web
                ?.transactionsInfo
                ?.map { txInfo ->
                    val notNullTxInfo = txInfo
                    // A present expiration date marks a subscription and a missing one an IAP. For
                    // active, an expirationDate of 1000 becomes 1000000 ms and counts as active
                    // only while the current millis are below it.
                    val type = if (txInfo.expirationDate != null) PurchaseType.SUBSCRIPTION else PurchaseType.IAP

                    // purchases without an expiration date stay active; the date is in seconds
                    val active = txInfo
                        .expirationDate
                        ?.let { it * 1000L > timeProvider.getCurrentMillis() }
                        ?: true

                    // Each web group maps to one stored group and null maps to NONE; because the
                    // when is used as an expression, a new WebPurchaseGroup value needs a branch
                    // here.
                    val group = when (txInfo.purchaseGroup) {
                        null -> PurchaseGroupType.NONE
                        WebPurchaseGroup.PRIME -> PurchaseGroupType.FULL
                        WebPurchaseGroup.GENERAL -> PurchaseGroupType.MAIN
                        WebPurchaseGroup.UPSELL -> PurchaseGroupType.ADDITIONAL
                        WebPurchaseGroup.PREMIUM_PACK_FULL -> PurchaseGroupType.PREMIUM_PACK
                        WebPurchaseGroup.CHALLENGES_PACKAGE -> PurchaseGroupType.WEB_CONSUMABLE
                    }

                    PurchaseEntity(
                        productId = notNullTxInfo.productId,
                        orderId = "",
                        purchaseToken = "",
                        purchaseType = type,
                        synced = true,
                        active = active,
                        group = group,
                        flowTopic = txInfo.flowTopic,
                    )
                }
                ?.toList()
                ?: listOf()
        }
}
