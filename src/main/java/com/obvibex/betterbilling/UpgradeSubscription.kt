/*
 * Launches a Play subscription replacement flow for an existing purchase. It waits for the
 * client's connection attempt, queries details for the new product, takes its first offer, and
 * starts the billing flow with the old purchase token. Failures before launch are reported through
 * BillingUpdateEmitter instead of being thrown.
 */
package com.obvibex.betterbilling

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.obvibex.betterbilling.models.PurchaseType
import com.obvibex.betterbilling.models.base.BillingUpdateEmitter
import com.obvibex.betterbilling.models.BillingErrorCodes
import com.obvibex.betterbilling.models.PurchasesUpdate

internal suspend fun GoogleBillingClient.upgradeSubscription(
  sku: String,
  type: PurchaseType,
  oldPurchaseToken: String,
  activity: Activity
) {
  // Waits for the connection job so that the readiness check sees the final setup state.
  connectJob.join()
  if (!GoogleBillingClient.isClientReady(this)) {
    BillingUpdateEmitter.emitUpdate(
      billingClient = this,
      update = PurchasesUpdate.Error(BillingErrorCodes.SERVICE_DISCONNECTED)
    )
    return
  }

  val product = QueryProductDetailsParams.Product.newBuilder()
    .setProductId(sku)
    .setProductType(mapper.toSkuType(type))
    .build()
  val queryProductDetailsParams =
    QueryProductDetailsParams.newBuilder()
      .setProductList(listOf(product))
      .build()
  val productDetailsList = billingClient.queryProductDetails(queryProductDetailsParams)

  val productDetails = productDetailsList.productDetailsList?.firstOrNull()

  // Only the first returned product and its first subscription offer are used; a product with no
  // subscription offers is reported as unavailable.
  val offerToken = productDetails?.subscriptionOfferDetails?.firstOrNull()?.offerToken

  if (offerToken == null) {
    BillingUpdateEmitter.emitUpdate(
      billingClient = this,
      update = PurchasesUpdate.Error(BillingErrorCodes.ITEM_UNAVAILABLE)
    )
    return
  }

  // The !! cannot fail here, because a non-null offerToken implies that productDetails is
  // non-null.
  val billingParams = ProductDetailsParams.newBuilder()
    .setProductDetails(productDetails!!)
    .setOfferToken(offerToken)
    .build()
  // The new subscription replaces the one bought with the old token.
  billingClient.launchBillingFlow(
    activity,
    BillingFlowParams.newBuilder()
      .setProductDetailsParamsList(listOf(billingParams))
      .setSubscriptionUpdateParams(
        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
          .setOldPurchaseToken(oldPurchaseToken)
          .build()
      )
      .build()
  )
}
