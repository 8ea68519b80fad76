/*
 * Shows the yearly subscription offer and connects the screen's UI to the purchase state machine
 * and the billing client. When the view is created, it sets the static text and routes the close
 * icon, the policy links and back presses to their handlers. It then dispatches
 * PurchaseScreenOpened with the navigation source and hands each view-model state to
 * ViewStateCollector, which renders the offer. buyPurchase starts the billing flow for a chosen
 * item and then dispatches PurchaseTimeout.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import app.redux.action.PurchaseEvent.PurchaseOfferSeen
import app.redux.action.PurchaseEvent.PurchaseConfigRequested
import app.redux.action.PurchaseEvent.PurchaseScreenClosedByUser
import app.redux.action.PurchaseEvent.PurchaseScreenOpened
import app.redux.action.PurchaseEvent.PurchaseTimeout
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.models.PurchaseType
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.billing.model.SkuItem
import app.ui.binding.SubscriptionFragmentBinding
import javax.inject.Provider
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactoryAdapter

class SubscriptionFragment :
    BaseSubscriptionFragment<SubscriptionFragmentBinding>(SubscriptionFragmentBinding::inflate) {

    @Inject
    internal lateinit var billingClient: GoogleBillingClient

    @Inject
    lateinit var viewModelProvider: Provider<SubscriptionViewModel>

    /**
     * Created lazily from the injected provider, so it can only be read after injection has set
     * viewModelProvider. ViewStateCollector also uses this instance for its description link.
     */
    val viewModel: SubscriptionViewModel by viewModels { ViewModelFactoryAdapter(viewModelProvider) }

    /**
     * Supplies subscriptionSource for the PurchaseScreenOpened event below.
     */
    private val navArgs by navArgs<SubscriptionFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.description.setText(R.string.subscription_yearly_access)
        // Adds the strike-through to the existing paint flags of the old price.
        binding.oldPrice.paintFlags = binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.closeIcon.setOnClickListener {
            closeScreen()
        }

        binding.policyView.privacyListener = {
            viewModel.stateMachine.dispatch(PurchaseOfferSeen)
        }
        binding.policyView.serviceListener = {
            viewModel.stateMachine.dispatch(PurchaseConfigRequested)
        }
        binding.policyView.billingListener = {
            viewModel.stateMachine.dispatch(PurchaseScreenClosedByUser)
        }

        // Tied to the view's lifecycle, so back presses go through closeScreen only while the
        // view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeScreen()
            }
        })

        // Runs on every view creation, so a recreated view sends this event again. The weekly
        // upsell flag is always false from this screen.
        viewModel.stateMachine.dispatch(PurchaseScreenOpened(navArgs.subscriptionSource, isForcedWeeklyUpsell = false))

        // Collection is suspended while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A new ViewStateCollector handles each emission on this view's lifecycle, so it reads
            // a binding that exists at that moment.
            viewModel.state.collect(ViewStateCollector(this@SubscriptionFragment))
        }
    }

    /**
     * The close icon and the back callback both leave the screen only through this pop.
     */
    private fun closeScreen() {
        findNavController().popBackStack()
    }

    /**
     * Launched in the fragment's lifecycleScope rather than the view's, so the purchase coroutine
     * is cancelled only when the fragment itself is destroyed. An id matching any SkuItem.Product
     * entry is bought as IAP, and any other id is bought as SUBSCRIPTION.
     */
    fun buyPurchase(skuItem: SkuItem) {
        lifecycleScope.launch {
            // Items listed in SkuItem.Product are one-time purchases, everything else is a subscription
            billingClient.purchaseItem(
                requireActivity(),
                skuItem.id,
                if (SkuItem.Product.values().map { it.id }.contains(skuItem.id)) PurchaseType.IAP else PurchaseType.SUBSCRIPTION
            )

            // Dispatched once purchaseItem returns, and no purchase result is checked before it.
            viewModel.stateMachine.dispatch(PurchaseTimeout)
        }
    }
}
