/*
 * Price details for an offer: new and old price for a discount, or free days and rebill price for
 * a trial, plus an optional period string resource.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

import androidx.annotation.StringRes

sealed class OfferInfo {

    data class Discount(
        val priceNew: String,
        val priceOld: String,
        @StringRes val premiumLengthResId: Int?,
    ) : OfferInfo()

    data class Trial(
        val freeDays: Int,
        val billingPrice: String,
        @StringRes val billingPeriodResId: Int?,
    ) : OfferInfo()
}
