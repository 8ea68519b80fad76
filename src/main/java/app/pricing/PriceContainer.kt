/*
 * Pairs a purchased value with a start-trial value for one price.
 */
package app.pricing

data class PriceContainer(
    val purchasedValue: Double,
    val startTrialValue: Double
)
