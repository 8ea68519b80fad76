/*
 * Maps a SkuItem to a SubscriptionPlanType by comparing its id against a fixed set of known SKU
 * ids.
 */
package paywall

import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.billing.model.SubscriptionPlanType

class SubscriptionPlanTypeMapper {
    fun mapToPlanType(skuItem: SkuItem): SubscriptionPlanType {
        // Matching is on id, so any SkuItem that shares a listed id maps the same way; ids outside
        // these three branches throw IllegalStateException via error.
        return when (skuItem.id) {
            SkuItem.Subscription.SubscriptionWeekly.id -> SubscriptionPlanType.WEEKLY
            SkuItem.Subscription.SubscriptionMonthlyNoTrial14.id,
            SkuItem.Subscription.Subscription3Month.id,
            SkuItem.Subscription.Subscription3MonthNoTrial.id,
            SkuItem.Subscription.Subscription3Month1NoTrial.id -> SubscriptionPlanType.WEEKS_12
            SkuItem.Subscription.SubscriptionAnnualNoTrial.id,
            SkuItem.Subscription.Subscription1YearNoTrial.id -> SubscriptionPlanType.YEARLY
            else -> error("Wrong sku item! $skuItem")
        }
    }
}
