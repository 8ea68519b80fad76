/*
 * Builds a localized SkuItem with a formatted price and full price. resolveSkuState finds store
 * details by id. For non-USD details, the store amount becomes the full price, and the shown price
 * is derived from the companion's SKU lists or its discount table. Otherwise, the SkuItem's own
 * values pass through. Each call sets the currency on the injected NumberFormat before formatting.
 */
package paywall

import app.localize.SkuStateMapper
import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuDetails2
import com.jalvivo.bettermeditation.billing.model.SkuItem
import java.text.NumberFormat
import java.util.Currency

class SkuItemPriceCalculator(
    private val numberFormat: NumberFormat,
) : SkuStateMapper {

    companion object {
        /**
         * These lists are matched by id, and only on the undiscounted non-USD path.
         */
        private val sixMonthSkus = listOf<SkuItem>(
            SkuItem.UpsellSubscriptions.Subscription6Month,
            SkuItem.UpsellSubscriptions.Subscription6Month1,
            SkuItem.UpsellSubscriptions.Subscription6Month2,
            SkuItem.Subscription.Subscription6MonthNoTrial,
            SkuItem.SubscriptionTrial.Subscription6Month_3_0_0_Trial,
            SkuItem.SubscriptionTrial.Subscription6Month_4_3_0_Trial,
            SkuItem.SubscriptionTrial.Subscription6Month_4_3_0_Trial_Dimmed,
            SkuItem.SubscriptionTrial.Subscription6MonthTrial,
        )

        private val threeMonthSkus = listOf<SkuItem>(
            SkuItem.Subscription.Subscription1Year_3_2_3,
            SkuItem.Subscription.Subscription1Year_Introprice,
            SkuItem.Subscription.Subscription1Year_No_Trial,
            SkuItem.Subscription.Subscription3Month,
            SkuItem.Subscription.Subscription3Month1NoTrial,
            SkuItem.Subscription.Subscription3MonthNoTrial,
            SkuItem.SubscriptionTrial.SubscriptionSubscription3Month_4_3_0_Trial,
            SkuItem.SubscriptionTrial.Subscription3Month7DaysTrial,
        )

        private val lifetimeSkus = listOf(
            SkuItem.Product.LifeTime149,
        )

        /**
         * Consulted only on the discounted non-USD path; find returns the first pair with a
         * matching id, so a repeated SKU keeps its first rate.
         */
        private val discountRates = listOf<Pair<SkuItem, Double>>(
            SkuItem.Subscription.SubscriptionAnnualNoTrial to 0.83,
            SkuItem.Subscription.SubscriptionYearly29NoTrial to 0.75,
            SkuItem.UpsellSubscriptions.Subscription12Weeks29 to 0.5,
            SkuItem.UpsellSubscriptions.Subscription1Week1 to 0.5,
            SkuItem.UpsellSubscriptions.Subscription1Year19NoTrial to 0.5,
            SkuItem.UpsellSubscriptions.Subscription12Weeks19 to 0.4,
            SkuItem.UpsellSubscriptions.Subscription1Week2 to 0.4,
            SkuItem.UpsellSubscriptions.Subscription1Year19V2NoTrial to 0.4,
            SkuItem.UpsellSubscriptions.Subscription12Weeks9 to 0.25,
            SkuItem.UpsellSubscriptions.Subscription1Week3 to 0.25,
            SkuItem.UpsellSubscriptions.Subscription1Year9NoTrial to 0.25
        )
    }

    override fun resolveSkuState(
        skuItem: SkuItem,
        detailsList: List<SkuDetails2>,
        isDiscounted: Boolean,
    ): SkuItem.LocalizedSkuItem {
        // First details entry with a matching id; an empty list or no match gives null and sends
        // the call to the SkuItem's own values.
        val details = detailsList.find { it.id == skuItem.id }
        val id: String
        val currency: Currency
        val fullPrice: Double
        val price: Double
        // Store details in a non-USD currency: derive the shown price from the store's full price
        if (details != null && details.currency.currencyCode != "USD") {
            currency = details.currency
            id = details.id
            fullPrice = details.priceAmount
            // Undiscounted: the price is divided by the divisor of the first list holding the id,
            // e.g. full price 60.0 gives 5.0 for a threeMonthSkus item and 2.5 for a sixMonthSkus
            // item.
            price = if (!isDiscounted) {
                when {
                    threeMonthSkus.any { it.id == id } -> fullPrice / 12
                    sixMonthSkus.any { it.id == id } -> fullPrice / 24
                    lifetimeSkus.any { it.id == id } -> fullPrice / 520
                    else -> fullPrice
                }
            } else {
                val discountRate = discountRates.find {
                    it.first.id == id
                }
                // Discounted: a listed rate r gives fullPrice / (1 - r), e.g. 10.0 with rate 0.5
                // gives 20.0 and with 0.75 gives 40.0; unlisted SKUs keep the full price.
                if (discountRate != null) {
                    fullPrice / (1 - discountRate.second)
                } else {
                    fullPrice
                }
            }
        } else {
            // For USD details or no matching details, the SkuItem's own id, prices and currency
            // pass through unchanged.
            id = skuItem.id
            fullPrice = skuItem.fullPrice
            price = skuItem.price
            currency = skuItem.currency
        }

        // The currency must be set before both format calls, and it stays set on the shared
        // formatter after return.
        numberFormat.currency = currency
        val formattedPrice = numberFormat.format(price)
        val formattedFullPrice = numberFormat.format(fullPrice)
        return SkuItem.LocalizedSkuItem(
            id, price, fullPrice, currency, formattedPrice, formattedFullPrice
        )
    }
}
