/*
 * Turns store SKU details into a SkuEntry holding a per-period price and the full price, both
 * formatted in the SKU's currency, plus the raw values and period data. The shared NumberFormat
 * has its currency reset before each format call, so the mapper changes the instance it was given.
 */
package pricing

import com.jalvivo.bettermeditation.billing.model.SkuDetails
import com.jalvivo.bettermeditation.billing.model.SkuItem
import billing.state.SkuEntry
import java.text.NumberFormat

class SkuPriceMapper(private val numberFormat: NumberFormat) : SkuDetailsMapper {

    override fun map(skuDetails: SkuDetails): SkuEntry {
        // The second argument formats the derived per-period price, so a yearly id priced 120.0
        // gives 10.0, while the third formats the full priceAmount in the same currency.
        return SkuEntry(
            skuDetails.id,
            numberFormat.apply {
                currency = skuDetails.currency
            }.format(skuDetails.priceForMonth),
            skuDetails.priceForMonth.let {
                numberFormat.apply {
                    currency = skuDetails.currency
                }.format(skuDetails.priceAmount)
            },
            skuDetails.priceForMonth,
            skuDetails.priceAmount,
            skuDetails.currency,
            skuDetails.type,
            skuDetails.trialPeriod,
            skuDetails.billingPeriod
        )
    }

    // Splits the full price by a fixed divisor for each known product group.
    private val SkuDetails.priceForMonth: Double
        get() = when {
            // Branch order matters: an id found in several lists takes the first matching branch,
            // and an id in no list keeps its full price.
            yearlySkuIds.contains(id) -> priceAmount / 12.0
            sixMonthSkuIds.contains(id) -> priceAmount / 24.0
            lifetimeSkuIds.contains(id) -> priceAmount / 520.0
            else -> priceAmount
        }

    private val sixMonthSkuIds = listOf(
        SkuItem.UpsellSubscriptions.Subscription6Month,
        SkuItem.UpsellSubscriptions.Subscription6Month1,
        SkuItem.UpsellSubscriptions.Subscription6Month2,
        SkuItem.Subscription.Subscription6MonthNoTrial,
        SkuItem.SubscriptionTrial.Subscription6Month_3_0_0_Trial,
        SkuItem.SubscriptionTrial.Subscription6Month_4_3_0_Trial,
        SkuItem.SubscriptionTrial.Subscription6Month_4_3_0_Trial_Dimmed,
        SkuItem.SubscriptionTrial.Subscription6MonthTrial
    ).map { it.id }

    /**
     * Ids are resolved once when the mapper is built and are matched by equality in contains.
     */
    private val yearlySkuIds = listOf(
        SkuItem.UpsellSubscriptions.Subscription12Weeks29,
        SkuItem.UpsellSubscriptions.Subscription12Weeks19,
        SkuItem.UpsellSubscriptions.Subscription12Weeks9,
        SkuItem.UpsellSubscriptions.Subscription1Year19V2NoTrial,
        SkuItem.Subscription.Subscription1Year_3_2_3,
        SkuItem.Subscription.Subscription1Year_Introprice,
        SkuItem.Subscription.Subscription1Year_No_Trial,
        SkuItem.Subscription.SubscriptionYearly29NoTrial
    ).map { it.id }

    private val lifetimeSkuIds = listOf(
        SkuItem.Product.LifeTime149,
        SkuItem.Product.LifeTime_2_2_0,
        SkuItem.Product.LifeTime_3_0_0
    ).map { it.id }
}
