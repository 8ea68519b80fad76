/*
 * Enabled back callback with an empty handler, so back presses reaching it do nothing.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription.expired

import androidx.activity.OnBackPressedCallback

class NoOpBackCallback : OnBackPressedCallback(/*enabled*/ true) {
    override fun handleOnBackPressed() {
        // ignore back press
    }
}
