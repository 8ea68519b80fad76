/*
 * A text view that turns text marked with <b> and </b> into spans, setting the marked parts in the
 * nunito black font and leaving the rest plain.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.jalvivo.bettermeditation.R

class MultiFontTextView : AppCompatTextView {

    @Suppress("UNUSED")
    constructor() : super(throw NullPointerException())

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun setText(source: CharSequence?, type: TextView.BufferType?) {
        super.setText(source?.run {
            val boldFont = ResourcesCompat.getFont(context, R.font.nunito_black).let { Typeface.create(it, Typeface.NORMAL) }

            // Parts alternate between plain and bold after splitting on either tag; e.g.
            // "<b>Hi</b> you" splits to "", "Hi", " you", the empty part is dropped, and "Hi" is
            // bold.
            var nextStyledBold = startsWith("<b>")
            split("<b>", "</b>")
                .filter { it.isNotEmpty() }
                .fold(SpannableStringBuilder()) { ssb, part ->
                    if (nextStyledBold) {
                        ssb.appendStyledText(part, CustomTypefaceSpan(boldFont))
                    } else {
                        ssb.append(part)
                    }

                    nextStyledBold = !nextStyledBold
                    return@fold ssb
                }
        } ?: source, type)
    }
}
