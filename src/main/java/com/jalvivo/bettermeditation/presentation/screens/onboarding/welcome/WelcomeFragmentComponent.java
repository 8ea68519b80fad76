package com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome;

/**
 * generatedComponent() is cast to this in OnboardingWelcomeBaseFragment.onAttach.
 */
public interface WelcomeFragmentComponent {
    void inject(OnboardingWelcomeFragment fragment);
}
