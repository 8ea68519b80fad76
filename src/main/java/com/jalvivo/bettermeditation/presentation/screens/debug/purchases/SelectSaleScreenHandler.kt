/*
 * Forwards the chosen subscription source to the view model, which opens its subscription screen.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases

import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource

internal class SelectSaleScreenHandler(private val fragment: PurchasesDebugPanelFragment) : (SubscriptionSource) -> Unit {

    override fun invoke(source: SubscriptionSource) {
        fragment.viewModel.openSubscriptionScreen(source)
    }


}
