/*
 * Converts Play Billing library objects into this library's own models and maps purchase types to
 * the product-type strings the billing API expects. Each method is stateless, so one instance can
 * be reused for every conversion.
 */
package com.obvibex.betterbilling

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.obvibex.betterbilling.models.PurchaseType
import java.time.Period
import com.obvibex.betterbilling.models.BillingOffer
import com.obvibex.betterbilling.models.BillingPurchase

internal class BillingMapper {

  fun toPurchase(purchase: Purchase): BillingPurchase {
    // Only the first SKU is kept, so a purchase holding several products loses the rest, and an
    // empty list throws.
    val sku = purchase.skus.first()
    val purchaseToken = purchase.purchaseToken
    val orderId = purchase.orderId.orEmpty()
    val isPending = purchase.purchaseState == Purchase.PurchaseState.PENDING
    val purchaseTime = purchase.purchaseTime
    val isAcknowledged = purchase.isAcknowledged

    return BillingPurchase(
      sku = sku,
      orderId = orderId,
      purchaseToken = purchaseToken,
      isPending = isPending,
      purchaseTime = purchaseTime,
      isAcknowledged = isAcknowledged
    )
  }

  fun toPricingPhase(pricingPhase: ProductDetails.PricingPhase): BillingOffer =
    BillingOffer(
      priceFormatted = pricingPhase.formattedPrice,
      priceAmountMicros = pricingPhase.priceAmountMicros,
      priceCurrencyCode = pricingPhase.priceCurrencyCode,
      billingPeriod = Period.parse(pricingPhase.billingPeriod),
    )

  fun toSkuType(purchaseType: PurchaseType): String = when (purchaseType) {
    PurchaseType.IAP -> "inapp"
    PurchaseType.SUBSCRIPTION -> "subs"
  }
}
