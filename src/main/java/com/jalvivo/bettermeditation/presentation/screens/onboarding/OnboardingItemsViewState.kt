/*
 * Data for a selection screen: the items to show and whether moving on is allowed.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding

import onboarding.OnboardingItem

internal data class OnboardingItemsViewState(
    val dataForSelection: List<OnboardingItem> = listOf(),
    val isNextEnabled: Boolean = false,
)
