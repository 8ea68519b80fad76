/*
 * Sends the system back press on the pushing screen to the fragment's view model.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing

import androidx.activity.OnBackPressedCallback

/**
 * Passing true enables it immediately.
 */
private class BackPressedCallback(
    private val fragment: SubscriptionPushingFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.viewModel.dismissPushing()
    }
}
