/*
 * Declares the single inject call that the base fragment makes on its component.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription;

public interface OnboardingSubscriptionFragmentInjector {

    void inject(OnboardingSubscriptionFragment fragment);

}
