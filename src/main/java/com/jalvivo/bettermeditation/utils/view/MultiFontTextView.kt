/*
 * Text view that renders `<b>`/`</b>` markers in assigned text as segments in the nunito_black
 * typeface and drops the markers. Both markers act only as toggles between plain and bold, not as
 * nested tags.
 */
package com.jalvivo.bettermeditation.utils.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.core.common.extensions.appendSpan
import app.core.common.utils.spans.CustomTypefaceSpan
import com.jalvivo.bettermeditation.R

class MultiFontTextView constructor(context: Context, attrs: AttributeSet?) :
  AppCompatTextView(context, attrs, 0) {

  override fun setText(text: CharSequence?, type: BufferType?) {
    var textWithSpan: SpannableStringBuilder? = null
    if (text != null) {
      var spannable = SpannableStringBuilder()
      val boldFont = Typeface.create(
        ResourcesCompat.getFont(context, R.font.nunito_black),
        Typeface.NORMAL
      )

      // Converting to a String discards any spans already present on the incoming text.
      val boldText = text.toString()

      var useBoldForNextTextPiece = boldText.startsWith("<b>")

      // Empty pieces are dropped, which can shift the alternation: "a<b></b>b" splits into "a",
      // "", "b", keeps "a" and "b", and renders "b" in bold.
      val texts: List<String> =
        boldText.split("<b>", "</b>").filter { it.isNotEmpty() }

      // Example: "Hi <b>you</b> there" gives "Hi ", "you", " there". The first piece starts plain,
      // so only "you" gets the bold span.
      for (part in texts) {
        if (useBoldForNextTextPiece) {
          spannable.appendSpan(part, CustomTypefaceSpan(boldFont))
        } else {
          spannable.append(part)
        }
        useBoldForNextTextPiece = !useBoldForNextTextPiece
      }
      textWithSpan = spannable
    }
    // Null text reaches super as null, unchanged.
    super.setText(textWithSpan, type)
  }

}
