/*
 * Horizontal LinearLayout that reads the progress_steps_divider_size dimension, in pixels, into
 * `dividerSize` when it is constructed.
 */
package com.jalvivo.bettermeditation.utils.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.jalvivo.bettermeditation.R

class StepsProgressView constructor(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs, 0) {

  private var dividerSize = 0

  init {
    orientation = HORIZONTAL
    dividerSize = resources.getDimensionPixelSize(R.dimen.progress_steps_divider_size)
  }

}
