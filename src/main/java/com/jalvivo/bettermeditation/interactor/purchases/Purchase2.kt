/*
 * Models one purchase as a sealed type: Product and Subscription carry non-null PurchaseDetails,
 * and NoPurchase carries none, so getDetails on the base type can return null.
 */
package com.jalvivo.bettermeditation.interactor.purchases

sealed class Purchase2(private val details: PurchaseDetails?) {

    data class Product(
        val purchaseDetails: PurchaseDetails
    ) : Purchase2(purchaseDetails) {

        override fun getDetails() = purchaseDetails
    }

    data class Subscription(
        val purchaseDetails: PurchaseDetails
    ) : Purchase2(purchaseDetails) {

        override fun getDetails() = purchaseDetails
    }

    object NoPurchase : Purchase2(null)

    open fun getDetails(): PurchaseDetails? = details
}
