/*
 * Starts a Play purchase for one product from a coroutine. It waits for the connection, checks
 * readiness, queries details for the id and type, then launches the billing flow with the first
 * product returned. A disconnected client or an unfound product is reported through emitUpdate as
 * PurchasesUpdate.Error, not thrown.
 */
package com.obvibex.betterbilling

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.obvibex.betterbilling.models.PurchaseType
import com.obvibex.betterbilling.models.base.emitUpdate
import com.obvibex.betterbilling.models.BillingErrorCodes
import com.obvibex.betterbilling.models.PurchasesUpdate

internal suspend fun GoogleBillingClient.purchaseItemCoroutine(
        sku: String,
        skuType: PurchaseType,
        activity: Activity) {
    // Waits for the connection attempt to finish, so the readiness check does not run while it is
    // still in progress.
    connectJob.join()

    if (!GoogleBillingClient.isClientReady(this)) {
        emitUpdate(PurchasesUpdate.Error(BillingErrorCodes.SERVICE_DISCONNECTED))
        return
    }

    val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(sku)
            .setProductType(mapper.toSkuType(skuType))
            .build()

    val params = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(product))

    val productDetailsQueryResult = billingClient.queryProductDetails(params.build())

    // A null or empty list both give null here, leading to ITEM_UNAVAILABLE.
    val productDetails = productDetailsQueryResult.productDetailsList?.firstOrNull()

    if (productDetails != null) {
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        productDetailsParamsBuilder.setProductDetails(productDetails)

        // Only subscriptions carry offer details. The first offer's token is used, and one-time
        // products get no token.
        productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let {
            productDetailsParamsBuilder.setOfferToken(it)
        }

        billingClient.launchBillingFlow(
                activity,
                BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build()))
                        .build())
    } else {
        emitUpdate(PurchasesUpdate.Error(BillingErrorCodes.ITEM_UNAVAILABLE))
    }
}
