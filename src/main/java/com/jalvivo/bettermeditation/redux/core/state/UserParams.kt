/*
 * Onboarding answers: lists of goals, achieve and content items plus one optional experience item,
 * all empty by default.
 */
package com.jalvivo.bettermeditation.redux.core.state

import onboarding.OnboardingItem

data class UserParams(
    val goals: List<OnboardingItem> = emptyList(),
    val achieve: List<OnboardingItem> = emptyList(),
    val content: List<OnboardingItem> = emptyList(),
    val experience: OnboardingItem? = null,
)
