/*
 * Talks to the server about purchases through RestApi, reading them with the fixed argument "web"
 * and routing each purchase that is sent to the subscription or product call by its kind.
 */
package com.jalvivo.bettermeditation.repository.purchases

import com.jalvivo.bettermeditation.interactor.purchases.Purchase2 as Purchase
import com.jalvivo.bettermeditation.rest.RestApi
import io.reactivex.Completable
import io.reactivex.Single
import app.purchase.model.PurchasesModel

class PurchaseRestStoreImpl(private val restApi: RestApi) : PurchaseRestStore {

    override fun getPurchases(): Single<PurchasesModel> = restApi.getPurchases("web")

    override fun sendPurchase(purchase: Purchase): Completable {
        // A purchase without details sends nothing and completes at once.
        val purchaseDetails = purchase.getDetails() ?: return Completable.complete()
        val isSubscription = purchase is Purchase.Subscription
        val productId = purchaseDetails.productId
        val orderId = purchaseDetails.orderId
        val purchaseToken = purchaseDetails.purchaseToken
        // Subscription is tested first; a kind other than Subscription or Product completes
        // without a request, and toCompletable drops the response of either call.
        return when {
            isSubscription ->
                restApi.sendSubscription(
                    productId,
                    orderId,
                    purchaseToken
                ).toCompletable()

            purchase is Purchase.Product ->
                restApi.sendProduct(
                    productId,
                    orderId,
                    purchaseToken
                ).toCompletable()

            else -> Completable.complete()
        }
    }

}
