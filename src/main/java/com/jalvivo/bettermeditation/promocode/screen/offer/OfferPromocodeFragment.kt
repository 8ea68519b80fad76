/*
 * Hosts OfferPromocodeScreen and handles its purchase request: it hides the offer and clears the
 * promocode through the fragment-scoped view model's state machine, then launches a Google billing
 * flow in lifecycleScope. Hilt injects the billing client.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

import app.redux.action.PromocodeEvent
import app.redux.action.PurchaseEvent
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.models.PurchaseType
import com.jalvivo.bettermeditation.billing.model.SkuDetails
import com.jalvivo.bettermeditation.billing.model.SkuItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OfferPromocodeFragment : OfferPromocodeBaseFragment() {

    private val viewModel by viewModels<OfferPromocodeViewModel>()

    @Inject
    internal lateinit var billingClient: GoogleBillingClient

    @Suppress("FunctionNaming")
    @Composable
    override fun provideContent(): @Composable () -> Unit = {
        OfferPromocodeScreen(
            viewmodel = viewModel,
            buyPurchase = ::buyPurchase,
        )
    }

    /**
     * Both events are dispatched even when skuDetails or its id is null; in that case no billing
     * flow starts.
     */
    private fun buyPurchase(skuDetails: SkuDetails?) {
        viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseOfferHidden)
        viewModel.stateMachine.dispatch(PromocodeEvent.PromocodeCleared)

        lifecycleScope.launch {
            skuDetails?.id?.let { idOrNull ->
                billingClient.purchaseItem(
                    requireActivity(),
                    idOrNull,
                    when {
                        // Ids that match any SkuItem.Product are bought as one-time in-app
                        // purchases, and every other id goes through the subscription flow.
                        idOrNull in SkuItem.Product.values().map { it.id } -> PurchaseType.IAP
                        else -> PurchaseType.SUBSCRIPTION
                    }
                )
            }
        }
    }
}
