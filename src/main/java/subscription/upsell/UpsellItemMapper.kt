/*
 * Builds the upsell screen's data from a SubscriptionPlanType: a fixed list of perk rows, and
 * three plan cards priced from the store details. createPlanItems picks three subscriptions for
 * the plan type and resolves each one's prices through the injected SkuStateMapper. A
 * subscription's position in that list sets its icon, title and discount text, and whether it
 * starts selected. PlanAdapter and PerkAdapter then render these lists.
 */
package subscription.upsell

import app.localize.SkuStateMapper
import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuDetails2
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.billing.model.SubscriptionPlanType
import subscription.upsell.model.UpsellItem
import subscription.upsell.model.UpsellPerk

class UpsellItemMapper(
    val localizeSkuItemMapper: SkuStateMapper,
) {

    companion object {
        /**
         * The first perk's text and weight depend on the plan type, with WEEKS_12 and WEEKLY bold
         * and YEARLY normal; the other three perks are fixed and never bold. Both when blocks must
         * cover every plan type to compile.
         */
        fun createPerkItems(subscriptionPlanType: SubscriptionPlanType): List<UpsellPerk> = listOf(
            UpsellPerk(
                titleRes = when (subscriptionPlanType) {
                    SubscriptionPlanType.WEEKS_12 -> R.string.subscription_upsell_12_weeks_autorenewal
                    SubscriptionPlanType.YEARLY -> R.string.subscription_upsell_yearly_autorenewal
                    SubscriptionPlanType.WEEKLY -> R.string.subscription_upsell_weekly_autorenewal
                },
                isBold = when (subscriptionPlanType) {
                    SubscriptionPlanType.WEEKS_12, SubscriptionPlanType.WEEKLY -> true
                    SubscriptionPlanType.YEARLY -> false
                },
            ),
            UpsellPerk(R.string.subscription_upsell_improve_health, false),
            UpsellPerk(R.string.visible_results_in_month, false),
            UpsellPerk(R.string.minimal_effort_maximum_results, false),
        )
    }

    fun createPlanItems(subscriptionPlanType: SubscriptionPlanType, details: List<SkuDetails2>): ArrayList<UpsellItem> {
        // Each plan type maps to exactly three subscriptions, and their order matters: index 0
        // becomes the preselected card with the largest discount.
        val subscriptionItems = when (subscriptionPlanType) {
            SubscriptionPlanType.WEEKS_12 -> listOf(
                SkuItem.UpsellSubscriptions.Subscription12Weeks29,
                SkuItem.UpsellSubscriptions.Subscription12Weeks19,
                SkuItem.UpsellSubscriptions.Subscription12Weeks9,
            )
            SubscriptionPlanType.YEARLY -> listOf(
                SkuItem.UpsellSubscriptions.Subscription1Year19NoTrial,
                SkuItem.UpsellSubscriptions.Subscription1Year19V2NoTrial,
                SkuItem.UpsellSubscriptions.Subscription1Year9NoTrial,
            )
            SubscriptionPlanType.WEEKLY -> listOf(
                SkuItem.UpsellSubscriptions.Subscription1Week1,
                SkuItem.UpsellSubscriptions.Subscription1Week2,
                SkuItem.UpsellSubscriptions.Subscription1Week3,
            )
        }
        return subscriptionItems.mapIndexed { index, subscription ->
            val skuState = localizeSkuItemMapper.resolveSkuState(subscription, details, true)
            // For WEEKS_12, index 0 gets the first icon, the meal plan and toned parts title and
            // 50%, and is selected and month-only; indices 1 and 2 get 40% and 25% and start
            // unselected. Since every list has three items, the else branches are never reached.
            UpsellItem(
                id = subscription.id,
                // plan icon drawable resources
                iconRes = when (index) {
                    0 -> 2131231172
                    1 -> 2131231171
                    2 -> 2131231173
                    else -> throw IndexOutOfBoundsException()
                },
                titleRes = when (index) {
                    0 -> R.string.subscription_upsell_meal_plan_toned_parts_title
                    1 -> R.string.subscription_upsell_meal_plan_title
                    2 -> R.string.subscription_upsell_toned_parts_title
                    else -> throw IndexOutOfBoundsException()
                },
                formattedFullPrice = skuState.formattedFullPrice,
                formattedPrice = skuState.formattedPrice,
                subtitle = "",
                discount = when (index) {
                    0 -> "50%"
                    1 -> "40%"
                    2 -> "25%"
                    else -> throw IndexOutOfBoundsException()
                },
                isSelected = index == 0,
                isMonthOnly = index == 0,
            )
        }.toCollection(ArrayList())
    }
}
