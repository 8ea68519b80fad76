/*
 * Consent line that inflates layout_policy and fills tvPolicy with the accept text and a newline.
 * Privacy policy, terms of service and billing terms follow as clickable spans, then optional
 * extra text from the PolicyView attribute. Each span calls its listener property only when
 * tapped.
 */
package com.jalvivo.bettermeditation.presentation.views

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.jalvivo.bettermeditation.R

import app.meditation.core.extensions.appendWithSpan
import app.meditation.core.presentation.views.ClickSpan

class PolicyView(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0) {

    /**
     * Read at tap time, so they may be set after construction; a null listener makes that tap do
     * nothing.
     */
    var privacyListener: (() -> Unit)? = null
    var serviceListener: (() -> Unit)? = null
    var billingListener: (() -> Unit)? = null

    private var policyText: String? = null

    init {
        // Extra text comes from styleable index 0 only when the view is inflated with attributes;
        // the typed array is recycled right after reading.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.PolicyView, 0, 0)
            policyText = a.getString(0)
            a.recycle()
        }

        LayoutInflater.from(context)
                .inflate(R.layout.layout_policy, this, true)

        val spannedText = SpannableStringBuilder()

        spannedText.append(context.getString(R.string.by_continuing_you_accept))
                .append("\n")

        val privacySpan = ClickSpan { privacyListener?.invoke() }
        val serviceSpan = ClickSpan { serviceListener?.invoke() }
        val billingSpan = ClickSpan { billingListener?.invoke() }

        spannedText.appendWithSpan(context.getString(R.string.privacy_policy), privacySpan)
        spannedText.append(", ")
        spannedText.appendWithSpan(context.getString(R.string.terms_of_service), serviceSpan)
        spannedText.append(context.getString(R.string.subscription_and))
        spannedText.appendWithSpan(context.getString(R.string.billing_terms), billingSpan)

        policyText?.let { spannedText.append(it) }
        findViewById<TextView>(R.id.tvPolicy).text = spannedText
        // LinkMovementMethod routes touches on the text to its spans, and the transparent
        // highlight stops the tapped span from being tinted.
        findViewById<TextView>(R.id.tvPolicy).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvPolicy).highlightColor = Color.TRANSPARENT
    }

}
