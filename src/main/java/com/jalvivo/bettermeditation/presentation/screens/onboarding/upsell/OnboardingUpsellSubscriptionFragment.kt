/*
 * Shows the onboarding subscription upsell screen: a plan list, a perk list, a continue button and
 * policy links. It renders state collected from an activity-scoped OnboardingViewModel and sends
 * user choices back as actions dispatched to that model's state machine. viewModelProvider must be
 * assigned before onViewCreated, because the view model is first read there. buyPurchase starts a
 * billing purchase for a SkuItem and then dispatches PurchaseTimeout.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell

import app.redux.action.OnboardingAction
import app.redux.action.PurchaseEvent
import subscription.upsell.PerkAdapter
import subscription.upsell.PlanAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.models.PurchaseType
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import com.jalvivo.bettermeditation.appcore.utils.view.throttleViewClicks
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingViewModel
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.UpsellState.Content
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import databinding.OnboardingUpsellFragmentBinding
import javax.inject.Provider as a_2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactoryAdapter

class OnboardingUpsellSubscriptionFragment :
    OnboardingUpsellBaseFragment<OnboardingUpsellFragmentBinding>(OnboardingUpsellFragmentBinding::inflate) {

    /**
     * Lateinit, so reading viewModel before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModelProvider: a_2<OnboardingViewModel>
    internal lateinit var billingClient: GoogleBillingClient

    /**
     * Scoped to the host activity, so other fragments of the same activity get the same
     * OnboardingViewModel instance; the factory is only built on first access.
     */
    private val viewModelLazy = activityViewModels<OnboardingViewModel> { ViewModelFactoryAdapter(viewModelProvider) }
    internal val viewModel: OnboardingViewModel get() = viewModelLazy.value

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewModel.selectScreen(OnboardingScreen.UpsellSubscriptionsScreen)
        with(binding) {
            subscriptionPlans.adapter = plansAdapter
            // Plan list changes are not animated, while the perk list below keeps the default
            // animator.
            subscriptionPlans.itemAnimator = null
            subscriptionPerks.adapter = perksAdapter
            subscriptionPerks.itemAnimator = DefaultItemAnimator()
            upsellToolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            policiesLayout.privacyListener = {
                viewModel.stateMachine.dispatch(OnboardingAction.OnboardingStartAction)
            }
            policiesLayout.serviceListener = {
                viewModel.stateMachine.dispatch(OnboardingAction.OnboardingContinueAction)
            }
            policiesLayout.billingListener = {
                viewModel.stateMachine.dispatch(OnboardingAction.OnboardingNextAction)
            }
        }
        // Tied to this fragment's view lifecycle, so the callback stops handling back presses once the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback(this@OnboardingUpsellSubscriptionFragment))

        // The collection pauses while the view is below STARTED and is cancelled when the view
        // lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only emissions where the upsell sub-state differs by equality reach collect, so
            // unrelated state changes cause no re-render; non-Content states change nothing on
            // screen.
            viewModel.state
                .map { it.subscriptionUpsellViewState }
                .distinctUntilChanged()
                .collect { upsellState ->
                    if (upsellState is Content) {
                        if (upsellState.showLoader) {
                            binding.loaderContainer.loader.fadeIn()
                            binding.loaderContainer.loaderBackground.fadeIn()
                        } else {
                            binding.loaderContainer.loader.fadeOut()
                            binding.loaderContainer.loaderBackground.fadeOut()
                        }

                        plansAdapter.submitList(upsellState.upsellItems)
                        perksAdapter.submitList(upsellState.upsellPerks)
                        // The click handler is re-attached on every Content emission, so it always
                        // captures the latest state, such as the current selection and items.
                        binding.btnContinue.throttleViewClicks(1000L, BuyPurchaseConsumer(this@OnboardingUpsellSubscriptionFragment, upsellState))
                    }
                }
        }
    }

    /**
     * Built at construction, before onViewCreated, but the view model is only read when a plan is
     * clicked; the clicked item's id is resolved to a SkuItem before dispatching the selection.
     */
    private val plansAdapter: PlanAdapter = PlanAdapter {
        val selectedSku = SkuItem.SkuItemLookup.findById(it.id)
        viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseOptionSelected(selectedSku))
    }

    private val perksAdapter = PerkAdapter()

    fun buyPurchase(skuItem: SkuItem) {
        // Uses the fragment's lifecycleScope rather than the view's, so the purchase coroutine
        // outlives the view and is only cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            // Ids listed as products are one-time purchases; everything else is a subscription.
            billingClient.purchaseItem(
                requireActivity(),
                skuItem.id,
                if (SkuItem.Product.values().any { it.id == skuItem.id }) PurchaseType.IAP else PurchaseType.SUBSCRIPTION
            )
            // Runs only after purchaseItem returns; if that call throws, PurchaseTimeout is never
            // dispatched.
            viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseTimeout)
        }
    }
}
