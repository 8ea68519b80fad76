/*
 * Shows the onboarding subscription screen and starts a purchase when the user taps start. It
 * shares the activity-scoped OnboardingViewModel, marks this screen as current once its view
 * exists, and on purchase sends events to the view model's state machine before opening the Google
 * billing flow.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.redux.action.PurchaseEvent
import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.models.PurchaseType
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingViewModel
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import javax.inject.Provider as a_2
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactoryAdapter

class OnboardingSubscriptionFragment : OnboardingSubscriptionBaseFragment() {

    @Inject
    internal lateinit var viewModelProvider: a_2<OnboardingViewModel>
    /**
     * Scoped to the host activity, so other fragments in that activity get the same instance;
     * viewModelProvider must be injected before first access.
     */
    private val viewModel: OnboardingViewModel by activityViewModels { ViewModelFactoryAdapter(viewModelProvider) }

    @Inject
    internal lateinit var billingClient: GoogleBillingClient

    @Composable
    override fun provideContent(): @Composable () -> Unit = {
        OnboardingSubscriptionScreen(
            viewModel = viewModel,
            startClicked = ::buyPurchase
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectScreen(OnboardingScreen.SubscriptionScreen)
    }

    private fun buyPurchase(skuItem: SkuItem, withAnalytics: Boolean) {
        // Refreshed is sent before the selected item, so the state machine sees that order.
        viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseSkuRefreshed)
        viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseOptionSelected(skuItem))
        // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is destroyed
        // before billing returns.
        lifecycleScope.launch {
            billingClient.purchaseItem(
                activity = requireActivity(),
                sku = skuItem.id,
                // one-time products are bought as in-app purchases, everything else as a subscription
                type = if (SkuItem.Product.values().any { it.id == skuItem.id }) PurchaseType.IAP else PurchaseType.SUBSCRIPTION
            )
            // PurchaseTimeout is sent only after purchaseItem returns and only when withAnalytics
            // is true.
            if (!withAnalytics) return@launch
            viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseTimeout)
        }
    }
}
