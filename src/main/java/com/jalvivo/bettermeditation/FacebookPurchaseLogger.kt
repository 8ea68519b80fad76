package com.jalvivo.bettermeditation

import java.util.Currency

import analytics.PurchaseTracker
import facebook.Facebook
import logging.Logger

class FacebookPurchaseLogger(
    val facebook: Facebook,
) : PurchaseTracker {
    /**
     * Each purchase logs two events with the same params: the purchase at price, and "StartTrial"
     * at trialValue. fb_currency holds the ISO code, for example "USD", while the log line shows
     * the display name.
     */
    override fun onPurchase(price: Double, trialValue: Double, currency: Currency, productId: String) {
        val params: Map<String, String> = mapOf(
            "product_id" to productId,
            "fb_currency" to currency.currencyCode
        )

        Logger.log("Log purchase: %s %s %s %s", price.toString(), trialValue.toString(), currency.displayName, productId)

        with(facebook) {
            logPurchase(price, currency, params)
            logEvent("StartTrial", trialValue, params)
        }
    }
}
