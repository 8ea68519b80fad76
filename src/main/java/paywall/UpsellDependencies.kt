/*
 * Groups the plan-type mapper and the upsell item mapper so they can be passed together.
 */
package paywall

import subscription.upsell.UpsellItemMapper

class UpsellDependencies(
    val subscriptionPlanTypeMapper: SubscriptionPlanTypeMapper,
    val upsellItemsFactory: UpsellItemMapper,
)
