package com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell;

/**
 * generatedComponent() is cast to this in OnboardingUpsellBaseFragment.onAttach.
 */
public interface UpsellSubscriptionComponent {
    void inject(OnboardingUpsellSubscriptionFragment fragment);
}
