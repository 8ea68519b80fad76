/*
 * Runs a debug screen for purchases. On view creation it attaches click listeners to the toolbar
 * and each action view, then starts two collectors that write the view model's purchases and
 * overridden subscription state into text views. The view model is built lazily through
 * viewModelProvider, so that provider, and billingClient for the purchase handler, must be
 * assigned before their first use. Once listeners and collectors are in place, it sends a
 * screen-opened event and then a restore-finished event to the view model's state machine.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.redux.action.PurchaseEvent
import com.obvibex.betterbilling.GoogleBillingClient
import com.jalvivo.bettermeditation.appcore.utils.text.prettyPrint
import com.jalvivo.bettermeditation.databinding.PurchasesDebugFragmentBinding
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.repository.purchases.SubscriptionWrapper
import inject.Provider
import viewmodel.ViewModelFactoryAdapter

class PurchasesDebugPanelFragment :
    BasePurchasesDebugPanelFragment<PurchasesDebugFragmentBinding>(PurchasesDebugFragmentBinding::inflate) {

    lateinit var viewModelProvider: Provider<PurchasesDebugViewModel>
    val viewModel: PurchasesDebugViewModel by viewModels { ViewModelFactoryAdapter(viewModelProvider) }

    lateinit var billingClient: GoogleBillingClient

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener(NavigateUpClickListener(this@PurchasesDebugPanelFragment))
            tvBuyByProductId.setOnClickListener(DebugActionClickListener(this@PurchasesDebugPanelFragment, 0))
            tvShowSaleScreen.setOnClickListener(DebugSaleClickListener(this@PurchasesDebugPanelFragment, 0))
            llSubscriptionState.setOnClickListener(DebugStateClickListener(this@PurchasesDebugPanelFragment, 0))
            tvPurchasesValue.setOnClickListener(CopyToClipboardClickListener(this@PurchasesDebugPanelFragment, this))
            btConsumeProduct.setOnClickListener(DebugLogOutClickListener(this@PurchasesDebugPanelFragment, 0))

            // Purchases render from the created state onward, while the subscription label below
            // only updates once the fragment has started.
            lifecycleScope.launchWhenCreated { viewModel.purchasesFlow.collect { it -> tvPurchasesValue.text = it.prettyPrint() } }
            lifecycleScope.launchWhenStarted {
                viewModel.overriderFlow.collect {
                    // A wrapped value shows the class name of its inner state; any other wrapper
                    // variant shows its own class name.
                    if (it is SubscriptionWrapper.Wrapped) {
                        tvSubscriptionState.text = it.state::class.java.simpleName
                    } else {
                        tvSubscriptionState.text = it::class.java.simpleName
                    }
                }
            }
        }
        // Both events are dispatched after the collectors are launched, with the app-launch source
        // and false, and always in this order.
        viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseScreenOpened(SubscriptionSource.APP_LAUNCH, false))
        viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseRestoreFinished)
    }
}
