/*
 * Enumerates onboarding screens starting with None; declaration order fixes each constant's
 * ordinal.
 */
package com.jalvivo.bettermeditation.redux.core.model.onboarding

enum class OnboardingScreen {
    None,
    WelcomeScreen,
    GoalsScreen,
    AchieveScreen,
    ExperienceScreen,
    ContentScreen,
    CalculatingScreen,
    SubscriptionScreen,
    UpsellSubscriptionsScreen,
    SubscriptionPushingScreen,
}
