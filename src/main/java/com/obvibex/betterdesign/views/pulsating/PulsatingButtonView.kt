/*
 * Builds a button from an inflated layout with a tinted background view, a text label and three
 * Lottie animations. The constructor reads the styled attributes once and tints the background and
 * all three animations with one main color. In the rectangle variant it also swaps the background
 * and ripple, loads rectangle animation files and resizes the middle and right animations. The
 * animations use hardware rendering, the middle one is set to loop, and all are cancelled when the
 * view leaves the window.
 */
package com.obvibex.betterdesign.views.pulsating

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.jalvivo.bettermeditation.R
import ui.view.dipToPx
import ui.view.setLottieColorFilter

class PulsatingButtonView(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

  /**
   * Assigned once in init from the inflated layout and exposed publicly.
   */
  lateinit var bgButton: View
  lateinit var tvButton: AppCompatTextView
  lateinit var animationLeft: LottieAnimationView
  lateinit var animationMiddle: LottieAnimationView
  lateinit var animationRight: LottieAnimationView

  init {
    val layoutInflater = LayoutInflater.from(context)
    // With attachToRoot true, the returned view is this layout itself, so the lookups below search
    // its children.
    val view = layoutInflater.inflate(R.layout.view_pulsating_button, this, true)

    // Each !! throws if the layout lacks that id, so construction fails early.
    bgButton = view.findViewById<View>(R.id.bgButton)!!
    tvButton = view.findViewById<AppCompatTextView>(R.id.tvButton)!!
    animationLeft = view.findViewById<LottieAnimationView>(R.id.animationLeft)!!
    animationMiddle = view.findViewById<LottieAnimationView>(R.id.animationMiddle)!!
    animationRight = view.findViewById<LottieAnimationView>(R.id.animationRight)!!

    // With null attrs none of this styling runs, and only the render mode and looping below apply.
    attrs?.let { attributeSet ->
      context.obtainStyledAttributes(attributeSet, R.styleable.PulsatingButtonView, 0, 0)
        .apply {
          // Attributes are read by raw styleable index, and the text color and main color fall
          // back to white.
          tvButton.text = getString(2)
          tvButton.setTextColor(getColor(3, Color.WHITE))
          val mainColor = getColor(0, Color.WHITE)
          // API 29+ uses BlendModeColorFilter and older versions use the PorterDuff overload, both
          // painting the main color with SRC_OVER.
          if (Build.VERSION.SDK_INT >= 29) {
            val background: Drawable = bgButton.background
            background.colorFilter = BlendModeColorFilter(mainColor, BlendMode.SRC_OVER)
          } else {
            bgButton.background.setColorFilter(mainColor, PorterDuff.Mode.SRC_OVER)
          }
          // An absent attribute reads as 1, and a value matching no ButtonType makes first throw
          // NoSuchElementException.
          when (ButtonType.values().first { it.xmlValue == getInt(4, 1) }) {
            ButtonType.RECTANGLE -> {
              // This new drawable replaces the background tinted above, so it gets its own tint
              // before being set.
              val drawable = ContextCompat.getDrawable(context, R.drawable.bg_pulsating_button_clip_8)
              if (Build.VERSION.SDK_INT >= 29) {
                requireNotNull(drawable).colorFilter = BlendModeColorFilter(mainColor, BlendMode.SRC_OVER)
              } else {
                requireNotNull(drawable).setColorFilter(mainColor, PorterDuff.Mode.SRC_OVER)
              }
              bgButton.background = drawable
              bgButton.foreground =
                ContextCompat.getDrawable(context, R.drawable.ripple_btn_rectangle)
              animationLeft.setAnimation("lottie/pulsing_button_rectangle.json")
              animationMiddle.setAnimation("lottie/pulsing_button_center_rectangle.json")
              animationRight.setAnimation("lottie/pulsing_button_rectangle.json")
              val startMargin = context.dipToPx(22.7f)
              val endMargin = context.dipToPx(22.7f)
              val params = animationMiddle.layoutParams as ViewGroup.MarginLayoutParams
              // A zero margin keeps the current value.
              params.topMargin = params.topMargin
              params.marginEnd = if (endMargin == 0) params.marginEnd else endMargin
              params.marginStart = if (startMargin == 0) params.marginStart else startMargin
              params.bottomMargin = params.bottomMargin
              animationMiddle.layoutParams = params
              animationRight.layoutParams.width = context.dipToPx(25f)
            }
            else -> Unit
          }
          // Falls back to avenir_demibold when no font attribute is given.
          val fontId = getResourceId(1, R.font.avenir_demibold)
          tvButton.typeface = ResourcesCompat.getFont(context, fontId)
          animationLeft.setLottieColorFilter(mainColor)
          animationMiddle.setLottieColorFilter(mainColor)
          animationRight.setLottieColorFilter(mainColor)
          // Must follow every read, because the TypedArray can't be used after recycling.
          recycle()
        }
    }

    animationLeft.renderMode = RenderMode.HARDWARE
    animationMiddle.renderMode = RenderMode.HARDWARE
    animationRight.renderMode = RenderMode.HARDWARE

    // Posted to the view's message queue, so looping is set after the constructor returns.
    animationMiddle.post { animationMiddle.loop(true) }
  }

  override fun onDetachedFromWindow() {
    animationLeft.cancelAnimation()
    animationMiddle.cancelAnimation()
    animationRight.cancelAnimation()
    super.onDetachedFromWindow()
  }

  fun setText(text: CharSequence) {
    tvButton.text = text
  }

  /**
   * getText keeps any styled spans, and the result goes through the CharSequence overload.
   */
  fun setText(@StringRes resId: Int) {
    val text = context.resources.getText(resId)
    setText(text)
  }

  fun setTypeface(typeface: Typeface) {
    tvButton.typeface = typeface
  }
}
