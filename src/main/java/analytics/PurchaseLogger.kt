package analytics

import java.util.Currency

/**
 * Reports a purchase with its purchased and trial values to the analytics backends.
 */
interface PurchaseLogger {
    fun logPurchase(purchasedValue: Double, startTrialValue: Double, currency: Currency, productId: String)
}
