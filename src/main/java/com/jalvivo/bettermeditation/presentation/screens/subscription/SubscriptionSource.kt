/*
 * Plain enum of thirteen constants with no fields or methods; only names and declaration order
 * carry meaning.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

enum class SubscriptionSource {
    EXPIRED, ONBOARDING, ONBOARDING_UPSELL, LIMITED_OFFER,
    JOURNEYS_FOR_ME, JOURNEYS, MOMENTS, SLEEPS, SOUNDS, VIDEOS, APP_LAUNCH,
    SUBSCRIPTION_PUSHING, ONBOARDING_GIFT_UPSELL,
}
