/*
 * Adapts a two-argument start callback to a one-argument one by always passing true as the flag.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import com.jalvivo.bettermeditation.billing.model.SkuItem

private class SkuItemStartClickHandler(
    private val startClicked: (SkuItem, Boolean) -> Unit,
) : (SkuItem) -> Unit {

    override fun invoke(it: SkuItem) = startClicked(it, true)
}
