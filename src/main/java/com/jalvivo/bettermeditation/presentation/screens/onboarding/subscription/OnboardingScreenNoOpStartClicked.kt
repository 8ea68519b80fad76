/*
 * A start-click callback that ignores both the SkuItem and the flag and does nothing.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import com.jalvivo.bettermeditation.billing.model.SkuItem

private val OnboardingScreenNoOpStartClicked: (SkuItem, Boolean) -> Unit = { _, _ ->
    // NoOp
}
