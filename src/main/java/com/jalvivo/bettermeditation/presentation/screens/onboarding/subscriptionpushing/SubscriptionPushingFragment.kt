/*
 * Shows an onboarding screen that offers a subscription and starts its purchase through Google
 * Play billing. On view creation the fragment tells the shared OnboardingViewModel which screen is
 * showing and routes the close icon, back press and policy links into the view model's state
 * machine. It then collects the subscriptionPushingViewState. For each distinct Content state it
 * redraws the loader, both prices, the claim button and a styled description with a tappable terms
 * link. The claim button calls buyPurchase, which launches the billing flow and then dispatches
 * PurchaseTimeout.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.obvibex.betterbilling.GoogleBillingClient
import com.obvibex.betterbilling.models.PurchaseType
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.presentation.view.LinkClickSpan
import com.jalvivo.bettermeditation.appcore.utils.view.hide
import com.jalvivo.bettermeditation.appcore.utils.view.showView
import com.jalvivo.bettermeditation.appcore.utils.view.throttleViewClicks
import com.jalvivo.bettermeditation.billing.model.SkuItem
import app.ui.binding.SubscriptionFragmentBinding
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingViewModel
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import javax.inject.Provider
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactoryAdapter
import app.redux.action.OnboardingAction
import app.redux.action.PurchaseEvent

/**
 * The base class inflates SubscriptionFragmentBinding through the passed inflate reference and
 * exposes it as binding.
 */
class SubscriptionPushingFragment :
    SubscriptionPushingBaseFragment<SubscriptionFragmentBinding>(SubscriptionFragmentBinding::inflate) {

    /**
     * Scoped to the activity, so every fragment of the onboarding flow shares this instance. The
     * factory reads viewModelProvider, so injection must finish before this property is first read
     * in onViewCreated.
     */
    internal val viewModel: OnboardingViewModel by activityViewModels { ViewModelFactoryAdapter(viewModelProvider) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the shared view model that this screen is now shown, before any listener or
        // collector is set up.
        viewModel.selectScreen(OnboardingScreen.SubscriptionPushingScreen)

        // In androidx, onBackPressed goes through the OnBackPressedDispatcher, so this reaches the
        // callback registered below and finishes the activity.
        binding.closeIcon.setOnClickListener { activity?.onBackPressed() }

        // Each policy link only dispatches an action to the state machine; the fragment does not
        // navigate by itself.
        binding.policyView
            .apply {
                privacyListener = {
                    viewModel.stateMachine.dispatch(OnboardingAction.OnboardingStartAction)
                }
                serviceListener = {
                    viewModel.stateMachine.dispatch(OnboardingAction.OnboardingContinueAction)
                }
                billingListener = {
                    viewModel.stateMachine.dispatch(OnboardingAction.OnboardingNextAction)
                }
            }

        // The flag is ORed into the existing flags so the strike-through is added without clearing
        // anti-aliasing or other paint flags.
        binding.oldPrice.paintFlags = binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Bound to the fragment's lifecycle, so back press finishes the whole activity while this
        // screen is shown. It is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            activity?.finish()
        }

        // Collection pauses while the view is below STARTED and is cancelled with the view's
        // lifecycle, so binding is never touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state
                .map { it.subscriptionPushingViewState }
                .distinctUntilChanged()
                .collect { state ->
                    if (state is PushingState.Content) {
                        // The loader overlay shows its progress bar and dimmed background
                        // together, so both are toggled as one.
                        binding.loader.apply {
                            if (state.showLoader) {
                                progressBar.showView()
                                background.showView()
                            } else {
                                progressBar.hide()
                                background.hide()
                            }
                        }

                        val skuItem = state.selectedSkuItem

                        // formattedFullPrice is shown as the current price, and formattedPrice is
                        // shown struck through as the old price.
                        val newPrice = skuItem.formattedFullPrice
                        binding.newPrice.text = newPrice
                        val oldPrice = skuItem.formattedPrice
                        binding.oldPrice.text = oldPrice

                        // The handler is set again on every Content emission, so a tap always buys
                        // the SKU from the latest state and not a stale one.
                        binding.claimButton.throttleViewClicks(1000L) {
                            buyPurchase(state.selectedSkuItem)
                        }

                        val yearText = getString(R.string.subscription_description_1_year)
                        // The yearly phrase reuses the struck-through old price. For example,
                        // "$59.99" with a per-year string of "per year" gives "$59.99 per year".
                        val perYear = "$oldPrice ${
                            getString(R.string.subscription_description_per_year)
                        }"
                        val termsText = getString(R.string.subscription_description_subscription_terms)
                        // The three pieces are put into the claim template. Each one must appear
                        // verbatim in the result, because the spans below find their ranges by the
                        // piece's first occurrence.
                        val charSequence = getString(
                            R.string.subscription_description_claim,
                            yearText,
                            perYear,
                            termsText
                        )

                        // The "1 year" part and the per-year price become white and bold. The
                        // terms part becomes a smoke-blue tappable link. SPAN_EXCLUSIVE_EXCLUSIVE
                        // keeps each span from growing over text inserted at its edges.
                        val ssb = SpannableStringBuilder(charSequence).apply {
                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.white
                                    )
                                ),
                                charSequence.indexOf(yearText),
                                charSequence.indexOf(yearText) + yearText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                charSequence.indexOf(yearText),
                                charSequence.indexOf(yearText) + yearText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.white
                                    )
                                ),
                                charSequence.indexOf(perYear),
                                charSequence.indexOf(perYear) + perYear.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                charSequence.indexOf(perYear),
                                charSequence.indexOf(perYear) + perYear.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            setSpan(
                                LinkClickSpan {
                                    // Tapping the terms text dispatches the same action as the
                                    // policy view's service link.
                                    viewModel.stateMachine.dispatch(OnboardingAction.OnboardingContinueAction)
                                },
                                charSequence.indexOf(termsText),
                                charSequence.indexOf(termsText) + termsText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.smoke_blue
                                    )
                                ),
                                charSequence.indexOf(termsText),
                                charSequence.indexOf(termsText) + termsText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        binding.subscriptionDescription.apply {
                            // Without LinkMovementMethod the TextView ignores touches on
                            // LinkClickSpan, and the terms link would do nothing.
                            movementMethod = LinkMovementMethod.getInstance()
                            setText(ssb, TextView.BufferType.SPANNABLE)
                            // A transparent highlight hides the colored box that the link would
                            // otherwise show while pressed.
                            highlightColor = Color.TRANSPARENT
                        }
                    }
                }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope rather than the view's, so the purchase call is not
     * cancelled when only the view is torn down.
     */
    fun buyPurchase(skuItem: SkuItem) {
        lifecycleScope.launch {
            val skuId = skuItem.id
            // Items listed in SkuItem.Product are one-time purchases, everything else is a subscription
            val isIapType = SkuItem.Product.values().any { it.id == skuItem.id }
            // requireActivity throws if the fragment is already detached when the coroutine runs.
            val activity = requireActivity()
            // The billing client needs the activity to show the Play purchase sheet. The purchase
            // type decides whether the SKU is bought as a one-time product or as a subscription.
            billingClient.purchaseItem(
                activity,
                skuId,
                if (isIapType) {
                    PurchaseType.IAP
                } else {
                    PurchaseType.SUBSCRIPTION
                }
            )
            // Dispatched once purchaseItem returns, whatever the outcome, so the state machine can
            // move on after a purchase attempt.
            viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseTimeout)
        }
    }

    /**
     * Supplied by dependency injection before the view is created and used only inside
     * buyPurchase.
     */
    @Inject
    internal lateinit var billingClient: GoogleBillingClient

    /**
     * Consumed by the viewModel factory, which asks it for an OnboardingViewModel only when the
     * activity has none yet.
     */
    @Inject
    internal lateinit var viewModelProvider: Provider<OnboardingViewModel>
}
