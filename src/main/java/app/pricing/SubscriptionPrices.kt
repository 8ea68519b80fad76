/*
 * Per-subscription price table: prices for listed countries plus a default for all others.
 */
package app.pricing

data class SubscriptionPrices(
    val subscriptionId: String,
    val countryPrices: List<CountryPrice>,
    val defaultPrice: PriceContainer
)
