/*
 * Shows the special-gift offer as a Compose screen driven by the view model's state. When the view
 * is created, it reports the screen as opened. A tap dispatches the chosen option, starts the
 * billing flow on the fragment's lifecycle scope, and dispatches a timeout event once that call
 * returns.
 */
package com.jalvivo.bettermeditation.plan.screen.specialgift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.models.PurchaseType
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import dagger.hilt.android.AndroidEntryPoint
import app.redux.action.PurchaseEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SpecialGiftSubscriptionFragment : SpecialGiftSubscriptionFragmentBase() {

    @Inject
    internal lateinit var billingClient: GoogleBillingClient

    private val viewModel: SpecialGiftSubscriptionViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal to the view's lifecycle, because the fragment itself can outlive its
            // view while on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                val state = viewModel.state.collectAsState()
                SpecialGiftSubscriptionScreen(state, ::buyPurchase)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on each view creation, so a recreated view reports the screen as opened again.
        viewModel.stateMachine.dispatch(
            PurchaseEvent.PurchaseScreenOpened(SubscriptionSource.SPECIAL_GIFT, isForcedWeeklyUpsell = false)
        )
    }

    private fun buyPurchase(sku: SkuItem) {
        viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseOptionSelected(sku))
        lifecycleScope.launch {
            billingClient.purchaseItem(
                requireActivity(),
                sku.id,
                if (SkuItem.Product.values().any { it.id == sku.id }) {
                    PurchaseType.IAP
                } else {
                    PurchaseType.SUBSCRIPTION
                }
            )
            // This is sent whatever the purchase outcome, but a thrown exception skips it.
            viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseTimeout)
        }
    }
}
