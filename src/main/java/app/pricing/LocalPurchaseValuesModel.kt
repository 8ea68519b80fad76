/*
 * Looks up a purchase and start-trial price pair for a subscription id and a country code.
 * findPrice first takes the SubscriptionPrices entry whose id matches, or
 * unknownSubscriptionPrices when none does. It then takes that entry's price for the country, or
 * its defaultPrice, so it always returns a PriceContainer. defaultValues is a ready-made table
 * covering four SkuItem ids, each with a US price and a default for every other country.
 */
package app.pricing

import com.jalvivo.bettermeditation.billing.model.SkuItem
import java.util.Locale

data class LocalPurchaseValuesModel(
    val subscriptionPricesValues: List<SubscriptionPrices>,
    val unknownSubscriptionPrices: SubscriptionPrices,
) {
    /**
     * Example with defaultValues: the weekly id with "us" matches the US entry and gives 9.5/9.5.
     * The same id with "DE" gives the 9.0 default. An unlisted id with "us" gives 3.0 from the
     * fallback entry.
     */
    fun findPrice(subscriptionId: String, countryCode: String): PriceContainer {
        // find returns the first match, so with duplicate ids only the earliest entry counts. An
        // empty list always falls through to unknownSubscriptionPrices.
        val deinedLocalPriceForSubscription = subscriptionPricesValues.find {
            it.subscriptionId == subscriptionId
        } ?: unknownSubscriptionPrices
        // Both sides are lowercased with the default locale, so "US", "us" and "Us" compare equal.
        val currentCountryPrice = deinedLocalPriceForSubscription.countryPrices.find {
            it.countryCode.lowercase(Locale.getDefault()) == countryCode.lowercase(Locale.getDefault())
        }
        return currentCountryPrice?.price ?: deinedLocalPriceForSubscription.defaultPrice
    }

    companion object {
        /**
         * Created once with the companion. In every entry here the purchased and start-trial
         * values are equal.
         */
        val defaultValues =
            LocalPurchaseValuesModel(
                subscriptionPricesValues = listOf(
                    SubscriptionPrices(
                        subscriptionId = SkuItem.SubscriptionTrial.Subscription1Month_2_2_0_Trial.id,
                        countryPrices = listOf(
                            CountryPrice(
                                countryCode = "US",
                                price = PriceContainer(2.5, 2.5)
                            )
                        ),
                        defaultPrice = PriceContainer(1.5, 1.5)
                    ),
                    SubscriptionPrices(
                        subscriptionId = SkuItem.Subscription.Subscription1Year_3_2_3.id,
                        countryPrices = listOf(
                            CountryPrice(
                                countryCode = "US",
                                price = PriceContainer(26.5, 26.5)
                            )
                        ),
                        defaultPrice = PriceContainer(25.0, 25.0)
                    ),
                    SubscriptionPrices(
                        subscriptionId = SkuItem.Subscription.Subscription3Month.id,
                        countryPrices = listOf(
                            CountryPrice(
                                countryCode = "US",
                                price = PriceContainer(13.0, 13.0)
                            )
                        ),
                        defaultPrice = PriceContainer(12.5, 12.5)
                    ),
                    SubscriptionPrices(
                        subscriptionId = SkuItem.Subscription.SubscriptionWeekly.id,
                        countryPrices = listOf(
                            CountryPrice(
                                countryCode = "US",
                                price = PriceContainer(9.5, 9.5)
                            )
                        ),
                        defaultPrice = PriceContainer(9.0, 9.0)
                    )
                ),
                unknownSubscriptionPrices = SubscriptionPrices(
                    subscriptionId = "ELSE",
                    countryPrices = listOf(
                        CountryPrice(
                            countryCode = "US",
                            price = PriceContainer(3.0, 3.0)
                        )
                    ),
                    defaultPrice = PriceContainer(3.0, 3.0)
                )
            )
    }
}
