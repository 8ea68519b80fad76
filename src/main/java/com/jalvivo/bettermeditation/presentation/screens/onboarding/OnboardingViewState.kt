/*
 * Bundles the four onboarding view states (selection items, pushing offer, subscription offer and
 * upsell) into one value that OnboardingViewModel replaces as a whole.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding

import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription.SubscriptionState as SubscriptionViewState
import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing.PushingState as SubscriptionPushingViewState
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.UpsellState as UpsellViewState

/**
 * Each sub-state defaults to its initial form, which is what observers see until the first
 * application state is mapped.
 */
internal data class OnboardingViewState(
    val itemsViewState: OnboardingItemsViewState = OnboardingItemsViewState(),
    val subscriptionPushingViewState: SubscriptionPushingViewState = SubscriptionPushingViewState.Initial,
    val subscriptionViewState: SubscriptionViewState = SubscriptionViewState.Initial,
    val subscriptionUpsellViewState: UpsellViewState = UpsellViewState.Initial,
)
