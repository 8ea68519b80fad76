/*
 * A clickable text span that logs each click and runs the supplied callback. It keeps the default
 * link styling and always draws an underline.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import logging.AppLogger

class LinkClickSpan(
    private val clickListener: () -> Unit
) : ClickableSpan() {
    override fun onClick(textView: View) {
        AppLogger.instance.log("onClick")
        clickListener.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
