/*
 * Sends the system back press on the upsell screen to the fragment's view model.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell

import androidx.activity.OnBackPressedCallback

/**
 * Passing true enables it immediately.
 */
class BackPressedCallback(
    private val fragment: OnboardingUpsellSubscriptionFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.viewModel.dismissPushing()
    }
}
