/*
 * Fifteen sources a subscription flow can be attributed to; ordinals follow declaration order.
 */
package com.jalvivo.bettermeditation.redux.core.model.subscription

enum class SubscriptionSource {
    EXPIRED, ONBOARDING, ONBOARDING_UPSELL, LIMITED_OFFER, JOURNEYS_FOR_ME, JOURNEYS, MOMENTS, SLEEPS, SOUNDS, VIDEOS, APP_LAUNCH, SUBSCRIPTION_PUSHING, ONBOARDING_GIFT_UPSELL, SPECIAL_GIFT, ONBOARDING_PROMOCODE
}
