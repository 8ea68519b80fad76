/*
 * Builds per-subscription, per-country price rules from flat response rows. Rows are grouped by
 * subscriptionId. Within each group, the row for country "ELSE" sets the fallback prices and every
 * other row becomes a country price. The group whose subscriptionId is "ELSE" is then pulled out
 * as the rule for unknown subscriptions.
 */
package app.mapper2

import app.pricing.CountryPrice
import app.pricing.LocalPurchaseValuesModel
import app.pricing.LocalPurchasesResponse
import app.pricing.PriceContainer
import app.pricing.SubscriptionPrices

class RuleSetMapperImpl : RuleSetMapper {
    override fun toRuleSet(jsonValues: List<LocalPurchasesResponse>): LocalPurchaseValuesModel {
        // An empty row list returns the model's built-in defaults.
        if (jsonValues.isEmpty()) return LocalPurchaseValuesModel.defaultValues

        val subscriptionPrices = mutableListOf<SubscriptionPrices>()

        jsonValues.groupBy { it.subscriptionId }
            .forEach {
                val defaultCountryPrices = mutableListOf<CountryPrice>()
                // Both prices stay at 1.5 when a group has no "ELSE" country row; if there are
                // several such rows, the last one wins.
                var defaultPurchasedPrice = 1.5
                var defaultTrialPrice = 1.5

                // "ELSE" entries carry the fallback prices
                it.value.forEach {
                    if (it.country == "ELSE") {
                        defaultPurchasedPrice = it.purchasedValueToSum
                        defaultTrialPrice = it.startTrialValueToSum
                    } else {
                        // Example: rows US(9, 1) and ELSE(5, 0.5) give the country list [US(9, 1)]
                        // with fallback (5, 0.5).
                        defaultCountryPrices.add(CountryPrice(it.country, PriceContainer(it.purchasedValueToSum, it.startTrialValueToSum)))
                    }
                }

                val defaultSubscriptionPrices =
                    SubscriptionPrices(it.key, defaultCountryPrices, PriceContainer(defaultPurchasedPrice, defaultTrialPrice))

                subscriptionPrices.add(defaultSubscriptionPrices)
            }

        // Throws NoSuchElementException when no row has subscriptionId "ELSE", even if other rows
        // exist.
        val defaultSubscriptionPrices =
            subscriptionPrices.first { it.subscriptionId == "ELSE" }

        // After this removal, subscriptionPricesValues holds only the named subscriptions.
        subscriptionPrices.remove(defaultSubscriptionPrices)

        return LocalPurchaseValuesModel(
            subscriptionPricesValues = subscriptionPrices,
            unknownSubscriptionPrices = defaultSubscriptionPrices
        )
    }
}
