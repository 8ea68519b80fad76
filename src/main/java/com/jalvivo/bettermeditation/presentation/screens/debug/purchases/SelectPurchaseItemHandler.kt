/*
 * Handles picking a product on the debug screen: it records the selection in the state machine,
 * then starts the billing flow for that id once the fragment has started.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases

import androidx.lifecycle.lifecycleScope
import app.redux.action.PurchaseEvent
import com.obvibex.betterbilling.models.PurchaseType
import com.jalvivo.bettermeditation.billing.model.SkuItem

internal class SelectPurchaseItemHandler(private val fragment: PurchasesDebugPanelFragment) : (SkuItem) -> Unit {

    override fun invoke(skuItem: SkuItem) {
        fragment.viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseOptionSelected(skuItem))
        // The purchase waits until the lifecycle reaches STARTED, and requireActivity throws if
        // the fragment is detached by then.
        fragment.lifecycleScope.launchWhenStarted {
            fragment.billingClient.let { billingClient ->
                billingClient.purchaseItem(
                    fragment.requireActivity(),
                    skuItem.id,
                    // Known one-time products are bought as in-app purchases, everything else as a subscription
                    when {
                        SkuItem.Product.values().any { it.id == skuItem.id } -> PurchaseType.IAP
                        else -> PurchaseType.SUBSCRIPTION
                    }
                )
            }
        }
    }
}
