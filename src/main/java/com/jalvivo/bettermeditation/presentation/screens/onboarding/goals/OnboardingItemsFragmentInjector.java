/*
 * Declares the single inject call that the base fragment makes on its component.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.goals;

public interface OnboardingItemsFragmentInjector {

    void inject(OnboardingItemsFragment fragment);

}
