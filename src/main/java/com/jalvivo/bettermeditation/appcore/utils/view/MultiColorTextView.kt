/*
 * Renders text so that segments between <b> and </b> markers are colored. It splits the string on
 * those markers and rebuilds it as a spannable of alternating plain and colored runs.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import com.jalvivo.bettermeditation.R

class MultiColorTextView(context: Context, attr: AttributeSet?) : AppCompatTextView(context, attr, 0) {
  @ColorRes
  var boldColor: Int = 0

  // Parts enclosed in <b>...</b> are drawn in the bold color, the rest is appended as is
  override fun setText(text: CharSequence?, type: TextView.BufferType?) {
    // Null text stays null, and any existing spans are lost because the input goes through
    // toString.
    super.setText(text?.toString()?.let {
      val builder = SpannableStringBuilder()
      // The first segment is colored only when the text opens with the marker; each later segment
      // flips the state.
      var bold = it.startsWith("<b>")
      // Dropping empty parts keeps the alternation aligned. For example, "<b>x</b>y" splits into
      // "", "x", "y", which leaves "x" colored and "y" plain.
      it.split("<b>", "</b>").filter { s -> s.isNotEmpty() }
        .forEach { string ->
          if (bold) {
            // A boldColor of 0 means unset and falls back to winter_white.
            builder.append(string, ForegroundColorSpan(resources.getColor(if (boldColor == 0) R.color.winter_white else boldColor, null)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
          } else {
            builder.append(string)
          }
          bold = !bold
        }
      return@let builder
    }, type)
  }
}
