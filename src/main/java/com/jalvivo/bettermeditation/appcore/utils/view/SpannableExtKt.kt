package com.jalvivo.bettermeditation.appcore.utils.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle

/**
 * Appends text with span to the end of string.
 *
 * @param text string which will be added
 * @param span span which will be applied to appended string
 */
internal fun SpannableStringBuilder.appendStyledText(text: String, span: CharacterStyle) {
    val start = length

    append(text)
    // Exclusive bounds keep text appended later from inheriting this span.
    setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
