/*
 * Describes one purchase. hasNoIds is true only when both orderId and purchaseToken are empty, so
 * an empty orderId with a non-empty token gives false.
 */
package com.jalvivo.bettermeditation.interactor.purchases

import com.jalvivo.bettermeditation.interactor.purchases.model.PurchaseGroup

data class PurchaseDetails(
    val productId: String,
    val orderId: String,
    val purchaseToken: String,
    val group: PurchaseGroup,
    val flowTopic: String?
) {

    fun hasNoIds() = purchaseToken.isEmpty() && orderId.isEmpty()
}
