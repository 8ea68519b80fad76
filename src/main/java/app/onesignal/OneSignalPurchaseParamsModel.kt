/*
 * Holds a purchase count, stored as a string.
 */
package app.onesignal

data class OneSignalPurchaseParamsModel(
    val purchaseCount: String
)
