/*
 * Immutable onboarding snapshot that starts with no current screen, terms not accepted and
 * DobivashkaX as the sale screen config.
 */
package com.jalvivo.bettermeditation.redux.core.state

import com.jalvivo.bettermeditation.interactor.remoteconfig.DobivashkaConfig
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen

data class OnboardingState(
    val currentScreen: OnboardingScreen = OnboardingScreen.None,
    val userParams: UserParams = UserParams(),
    val acceptedTerms: Boolean = false,
    val saleScreenConfig: DobivashkaConfig = DobivashkaConfig.DobivashkaX,
)
