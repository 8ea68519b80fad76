/*
 * Runs the free-trial dialog flow action, then passes the content's SkuItem to the start callback
 * with the flag set to false.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import com.jalvivo.bettermeditation.billing.model.SkuItem

private class StartFreeTrialFlowAction(
    private val startFreeTrialDialogFlowAction: () -> Unit,
    private val startClicked: (SkuItem, Boolean) -> Unit,
    private val content: SubscriptionState.Content,
) : () -> Unit {

    override fun invoke() {
        // On each invocation the dialog action runs before startClicked. Note that
        // SkuItemStartClickHandler passes true where this passes false.
        startFreeTrialDialogFlowAction.invoke()
        startClicked.invoke(content.skuItem, false)
    }
}
