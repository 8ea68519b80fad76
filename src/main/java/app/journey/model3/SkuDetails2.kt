package app.journey.model3

import com.jalvivo.bettermeditation.database.entities.PurchaseType
import java.time.Period

/**
 * A row of SkuDetails: the store price in micros with its currency, and the optional introductory
 * price and trial and billing periods.
 */
data class SkuDetails2(
    val id: String,
    val amountMicros: Long,
    val currencyCode: String,
    val type: PurchaseType,
    val introductoryPrice: String?,
    val introductoryPriceAmountMicros: Long?,
    val trialPeriod: Period?,
    val billingPeriod: Period?
)
