/*
 * Orders pricing phases so that free phases (zero micros) sort before paid ones, since false
 * compares below true.
 */
package com.obvibex.betterbilling

import com.android.billingclient.api.ProductDetails

internal class PricingPhaseComparator : Comparator<ProductDetails.PricingPhase> {
  override fun compare(i: ProductDetails.PricingPhase, j: ProductDetails.PricingPhase): Int =
    compareValues(
      i.priceAmountMicros != 0L,
      j.priceAmountMicros != 0L
    )
}
