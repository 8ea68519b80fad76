package com.jalvivo.bettermeditation.repository.purchases

import app.journey.model3.PurchaseEntity

internal class CombineActivePurchases(
    private val repository: SubscriptionsRepositoryImpl
) : (List<PurchaseEntity>, List<PurchaseEntity>) -> List<PurchaseEntity> {

    override fun invoke(google: List<PurchaseEntity>, web: List<PurchaseEntity>): List<PurchaseEntity> {
        val filteredGoogle = google.filter {
            // keep Google Play orders ("GPA." prefix) and purchases without an order id
            it.orderId.startsWith("GPA.")
                    || it.orderId.isEmpty()
        }

        // Web purchases come first, then the Google purchases that pass the filter.
        return web + filteredGoogle
    }

}
