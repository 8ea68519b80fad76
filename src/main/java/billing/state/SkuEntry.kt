/*
 * Immutable record for one store product: id, prices as display text and as numbers, currency,
 * type, and trial and billing periods, which may be null.
 */
package billing.state

import com.jalvivo.bettermeditation.billing.model.SkuType
import java.time.Period
import java.util.Currency

data class SkuEntry(
        val id: String,
        val displayedPrice: String,
        val displayFullPrice: String,
        val localizedPrice: Double,
        val fullLocalizedPrice: Double,
        val currency: Currency,
        val type: SkuType,
        val trialPeriod: Period?,
        val billingPeriod: Period?
)
