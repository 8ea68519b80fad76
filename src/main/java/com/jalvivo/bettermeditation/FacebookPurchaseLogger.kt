/*
 * Reports each purchase through the given EventTracker as two events that share one parameter map
 * of product id and ISO currency code: revenue with the price, then a StartTrial value with
 * trialValue.
 */
package com.jalvivo.bettermeditation

import java.util.Currency

import analytics.EventTracker
import analytics.PurchaseLogger
import logging.AppLogger

class FacebookPurchaseLogger(
    val facebook: EventTracker,
) : PurchaseLogger {
    override fun logPurchase(price: Double, trialValue: Double, currency: Currency, productId: String) {
        val params: Map<String, String> = mapOf(
            "product_id" to productId,
            "fb_currency" to currency.currencyCode
        )

        AppLogger.log.d("Log purchase: %s %s %s %s", price.toString(), trialValue.toString(), currency.displayName, productId)

        with(facebook) {
            trackRevenue(price, currency, params)
            trackValue("StartTrial", trialValue, params)
        }
    }
}
