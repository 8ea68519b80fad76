/*
 * A span that draws and measures its text in a given typeface, faking any bold or italic that the
 * paint's previous typeface had and the new one lacks.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

@Suppress("DEPRECATION", "ReturnCount", "ConstPropertyName")
class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan(sanSerifFamilyName) {

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

    companion object {
        private const val sanSerifFamilyName = "sans-serif"

        private fun applyTypeface(paint: Paint, tf: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // fake holds the style bits set on the old typeface but missing from tf; e.g. an old
            // BOLD_ITALIC and a tf of BOLD leave ITALIC, so only the skew is applied.
            val fake = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }

            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }

            paint.typeface = tf
        }
    }
}
