/*
 * Renders each SubscriptionViewState emitted by the view model onto the subscription fragment's
 * binding. For a Content state, it shows or hides the loader, fills both price labels and rebinds
 * the claim button to a BuyPurchaseConsumer that carries that exact state. It also rebuilds the
 * styled description text, where tapping the terms part dispatches PurchaseConfigRequested. An
 * Empty state leaves the screen as it is. It reads the fragment's binding and view model directly,
 * so values must arrive while the fragment's view exists, which collection from the view lifecycle
 * scope provides.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import app.redux.action.PurchaseEvent.PurchaseConfigRequested
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.presentation.view.LinkClickSpan
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import com.jalvivo.bettermeditation.appcore.utils.view.onThrottledClick
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(private val fragment: SubscriptionFragment) :
    FlowCollector<SubscriptionViewState> {

    override suspend fun emit(value: SubscriptionViewState) {
        when (value) {
            is SubscriptionViewState.Content -> with(fragment.binding) {
                // The progress bar and its background are faded together, so the loader always
                // appears or disappears as one unit.
                if (value.showLoader) {
                    loader.progressBar.fadeIn()
                    loader.background.fadeIn()
                } else {
                    loader.progressBar.fadeOut()
                    loader.background.fadeOut()
                }
                val product = value.skuItem
                newPrice.text = product.formattedFullPrice
                oldPrice.text = product.formattedPrice
                // The button is rebound on every Content emission, so a click acts on the latest
                // state. 1000L is the throttle interval passed to onThrottledClick.
                claimButton.onThrottledClick(1000L, action = BuyPurchaseConsumer(
                    fragment = fragment,
                    viewState = value,
                ))
                val price1Year = fragment.getString(R.string.subscription_description_1_year)
                // The price and the per-year suffix are joined here, and this exact combined text
                // is what gets searched for in the claim text below.
                val pricePerYear = product.formattedPrice +
                    fragment.getString(R.string.subscription_description_per_year)
                val subscriptionTerms =
                    fragment.getString(R.string.subscription_description_subscription_terms)
                // The three parts fill the format arguments of subscription_description_claim in
                // this order. Each part is later found again by its first occurrence in the
                // result.
                val resultText = fragment.getString(
                    R.string.subscription_description_claim,
                    price1Year,
                    pricePerYear,
                    subscriptionTerms
                )
                val spannableString = SpannableStringBuilder(resultText)
                // indexOf finds the first match. For example, if price1Year is 6 characters long
                // and starts at index 10, both spans cover 10 up to 16. EXCLUSIVE_EXCLUSIVE keeps
                // text inserted at either edge unstyled.
                val start1Year = resultText.indexOf(price1Year)
                val end1Year = start1Year + price1Year.length
                spannableString.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    ),
                    start1Year, end1Year, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start1Year, end1Year, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // This search is independent of the 1-year part. If the same text also appeared
                // earlier in the claim, that earlier copy would be the one styled.
                val startPerYear = resultText.indexOf(pricePerYear)
                val endPerYear = startPerYear + pricePerYear.length
                spannableString.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    ),
                    startPerYear, endPerYear, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startPerYear, endPerYear, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The terms part gets both a tap handler and a distinct colour, smoke_blue, so it
                // reads as a link.
                val subscriptionTermsStart = resultText.indexOf(subscriptionTerms)
                val subscriptionTermsEnd = subscriptionTermsStart + subscriptionTerms.length
                spannableString.setSpan(
                    LinkClickSpan {
                        // The handler goes through the fragment's view model, so a tap reaches the
                        // same state machine as the rest of the screen.
                        fragment.viewModel.stateMachine.dispatch(PurchaseConfigRequested)
                    },
                    subscriptionTermsStart, subscriptionTermsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            fragment.requireContext(),
                            R.color.smoke_blue
                        )
                    ),
                    subscriptionTermsStart, subscriptionTermsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // LinkMovementMethod routes taps inside the text to clickable spans, so it must be
                // set for the terms span to react.
                subscriptionDescription.movementMethod = LinkMovementMethod.getInstance()
                subscriptionDescription.setText(
                    spannableString,
                    TextView.BufferType.SPANNABLE
                )
                // Makes the highlight colour drawn on a tapped link transparent, so no highlight
                // shows.
                subscriptionDescription.highlightColor = Color.TRANSPARENT
            }
            // Nothing has been loaded to show, so the current views keep whatever they display.
            SubscriptionViewState.Empty -> Unit
        }
    }
}
