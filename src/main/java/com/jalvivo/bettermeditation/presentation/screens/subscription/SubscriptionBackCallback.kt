/*
 * Enabled from creation. On back press, it dispatches PurchaseCloseClicked with isDobivashka false
 * to the fragment's view-model state machine in place of the default back handling.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import androidx.activity.OnBackPressedCallback
import app.redux.action.PurchaseEvent

class SubscriptionBackCallback(private val fragment: SubscriptionFragment) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val event = PurchaseEvent.PurchaseCloseClicked(isDobivashka = false)
        fragment.viewModel.stateMachine.dispatch(event)
    }
}
