/*
 * Publishes the stateOverrides entry at the chosen name's index in productNames; an unknown name
 * gives -1, which elementAt rejects.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases

internal class SelectPurchaseStateHandler(private val fragment: PurchasesDebugPanelFragment) : (String) -> Unit {

    override fun invoke(subscriptionStateName: String) {
        with(fragment.viewModel) {
            subscriptionStateOverrider.wrapperSubject.onNext(stateOverrides.elementAt(fragment.viewModel.productNames.indexOf(subscriptionStateName)))
        }
    }

}
