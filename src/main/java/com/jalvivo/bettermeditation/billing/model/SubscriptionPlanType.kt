/*
 * Plan lengths attached to each UpsellSubscriptions entry: weekly, twelve weeks, yearly.
 */
package com.jalvivo.bettermeditation.billing.model

enum class SubscriptionPlanType {
    WEEKLY,
    WEEKS_12,
    YEARLY
}
