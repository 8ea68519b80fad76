/*
 * Small extensions for dip-to-pixel rounding, visibility toggles and tinting a whole Lottie
 * animation.
 */
package ui.view

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import android.graphics.ColorFilter

fun Context.dipToPx(dip: Float): Int {
    // Adds ±0.5 before truncating, so values round away from zero; 10dip at density 2.75 gives 28.
    return (dip * this.resources.displayMetrics.density + 0.5f * (if (dip >= 0) 1 else -1)).toInt()
}

fun View.gone() {
    // Only a VISIBLE view becomes GONE; an INVISIBLE view stays as it is.
    if (visibility != View.VISIBLE) return
    visibility = View.GONE
}

fun LottieAnimationView.setLottieColorFilter(filterColor: Int) {
    // KeyPath "**" matches every layer, so all colours take the filter.
    addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        LottieValueCallback<ColorFilter>(SimpleColorFilter(filterColor))
    )
}

fun View.visible() {
    if (visibility == View.VISIBLE) return
    visibility = View.VISIBLE
}
