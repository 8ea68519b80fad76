/*
 * Shows an acceptance sentence whose three linked phrases call the privacy, service and billing
 * callbacks, followed by optional extra text taken from XML. The init block reads that extra text,
 * builds a spannable string and sets it on the binding's root text view with link movement
 * enabled. Each listener is looked up when its link is clicked, so listeners can be assigned after
 * construction.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.appendStyledText
import databinding.PolicyBinding

class PolicyView(context: Context, set: AttributeSet? = null) : FrameLayout(
    context, set
) {

    val binding: PolicyBinding =
        PolicyBinding.inflate(LayoutInflater.from(context), this, true)

    var privacyListener: (() -> Unit)? = null
    var serviceListener: (() -> Unit)? = null
    var billingListener: (() -> Unit)? = null

    private var text: String? = null

    init {
        if (set != null) {
            val a = context.obtainStyledAttributes(set, R.styleable.PolicyView, 0, 0)
            // Index 0 of the PolicyView styleable; it is null when the attribute is absent, and
            // then nothing is appended at the end.
            text = a.getString(0)
            a.recycle()
        }
        SpannableStringBuilder().apply {
            append(context.getString(R.string.by_continuing_you_accept)).append("\n")
            val privacyPolicy = LinkClickSpan {
                privacyListener?.invoke()
            }
            val serviceTerms = LinkClickSpan {
                serviceListener?.invoke()
            }
            val billingTerms = LinkClickSpan {
                billingListener?.invoke()
            }

            appendStyledText(context.getString(R.string.privacy_policy), privacyPolicy)
            append(", ")
            appendStyledText(context.getString(R.string.terms_of_service), serviceTerms)
            append(context.getString(R.string.subscription_and))
            appendStyledText(context.getString(R.string.billing_terms), billingTerms)
            text?.let(this@apply::append)
        }.also {
            binding.root.run {
                // Inside run, text resolves to the view's text rather than the private field,
                // because run's receiver comes first.
                text = it
                // Without LinkMovementMethod the text view would not pass taps to the clickable
                // spans.
                movementMethod = LinkMovementMethod.getInstance()
                // Removes the colored highlight drawn over a link while it is pressed.
                highlightColor = Color.TRANSPARENT
            }
        }
    }
}
