/*
 * Holds the home screen's visibility flags and current onboarding step as one immutable value
 * comparable by equality.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

data class HomeViewState(
    val showBottomNavigation: Boolean,
    val showSoundBadge: Boolean,
    val showBackButton: Boolean,
    val showSkipButton: Boolean,
    val showOnboardingSteps: Boolean,
    val currentOnboardingStep: Int,
    val showPalmsAnimation: Boolean,
    val showDiscoveryNotification: Boolean,
    val showSplashScreen: Boolean
)
