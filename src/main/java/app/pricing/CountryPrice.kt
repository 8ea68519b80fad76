/*
 * Pairs a country code with the PriceContainer charged for that country.
 */
package app.pricing

data class CountryPrice(
    val countryCode: String,
    val price: PriceContainer
)
