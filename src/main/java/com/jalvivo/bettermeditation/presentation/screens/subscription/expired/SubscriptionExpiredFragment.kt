/*
 * Shows the screen offered once a subscription has expired and lets the user buy a monthly or
 * lifetime option. It first reports the screen opening to the view model's state machine, then
 * renders each Content state by toggling a loader, binding click handlers and formatting both
 * prices. Click handling goes to consumer objects built from this fragment and the current
 * content. buyPurchase starts a billing flow with the injected client and then dispatches
 * selection and timeout events.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription.expired

import app.redux.action.PurchaseEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.models.PurchaseType
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import com.jalvivo.bettermeditation.appcore.utils.view.throttleViewClicks
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.databinding.SubscriptionExpiredFragmentBinding
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import javax.inject.Provider
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactoryAdapter

class SubscriptionExpiredFragment :
    BaseSubscriptionExpiredFragment<SubscriptionExpiredFragmentBinding>(SubscriptionExpiredFragmentBinding::inflate) {

    @Inject
    internal lateinit var viewModelProvider: Provider<SubscriptionExpiredViewModel>

    @Inject
    internal lateinit var billingClient: GoogleBillingClient

    /**
     * The view model is built through the injected provider, so viewModelProvider must be injected
     * before this property is first read.
     */
    private val viewModel: SubscriptionExpiredViewModel by viewModels { ViewModelFactoryAdapter(viewModelProvider) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Each policy link only dispatches a single event to the state machine and does not
            // navigate by itself.
            policyView.privacyListener = {
                viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseOfferSeen)
            }
            policyView.serviceListener = {
                viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseConfigRequested)
            }
            policyView.billingListener = {
                viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseScreenClosedByUser)
            }
        }

        // The opening event is dispatched on every view creation, tagged with the EXPIRED source
        // and a false flag.
        viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseScreenOpened(SubscriptionSource.EXPIRED, false))

        // Collection runs only while the view lifecycle is at least started, so no binding work
        // touches the view after it is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                with(binding) {
                    // Any state other than Content is skipped, which leaves the previous rendering
                    // on screen.
                    val content = state as? SubscriptionExpiredState.Content ?: return@collect
                    if (content.showLoader) {
                        loaderContainer.loader.fadeIn()
                        loaderContainer.loaderBackground.fadeIn()
                        // While the loader is shown, a back callback that does nothing is
                        // registered with this fragment as its lifecycle owner.
                        requireActivity().onBackPressedDispatcher.addCallback(
                            this@SubscriptionExpiredFragment,
                            NoOpBackCallback()
                        )
                    } else {
                        loaderContainer.loader.fadeOut()
                        loaderContainer.loaderBackground.fadeOut()
                    }
                    // Handlers are rebound on every Content emission, so each click acts on the
                    // latest content, with a 1000 ms throttle window.
                    btnMonthly.tryMonthlySubscription.throttleViewClicks(
                        1000L,
                        BuySubscriptionConsumer(this@SubscriptionExpiredFragment, content)
                    )

                    btnLifetime.tryMonthlySubscription.throttleViewClicks(
                        1000L,
                        BuyLifetimeConsumer(this@SubscriptionExpiredFragment, content)
                    )

                    // The currency is lowercased with Locale.ROOT so the result does not depend on
                    // the device language, for example USD becomes usd next to the formatted
                    // price.
                    btnMonthly.tvMonthlySubscriptionPrice.text =
                        resources.getString(
                            R.string.subscription_monthly_payment,
                            content.subscriptionSku.formattedPrice,
                            content.subscriptionSku.currency.toString().lowercase(Locale.ROOT)
                        )

                    btnLifetime.tvMonthlySubscriptionPrice.text =
                        resources.getString(
                            R.string.subscription_lifetime_payment,
                            content.lifetimeSku.formattedPrice,
                            content.lifetimeSku.currency.toString().lowercase(Locale.ROOT)
                        )
                }
            }
        }
    }

    /**
     * The product list decides the billing type: an id found among SkuItem.Product values is
     * bought as IAP, and any other id is bought as a subscription.
     */
    internal fun buyPurchase(skuItem: SkuItem) {
        lifecycleScope.launch {
            billingClient.purchaseItem(
                requireActivity(),
                skuItem.id,
                // SKUs whose id matches a one-time product are bought as in-app purchases
                if (SkuItem.Product.values().any { it.id == skuItem.id })
                    PurchaseType.IAP
                else PurchaseType.SUBSCRIPTION
            )
            // These events are dispatched only after purchaseItem returns inside the coroutine,
            // selection first and then the timeout event.
            viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseOptionSelected(skuItem))
            viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseTimeout)
        }
    }
}
