package com.jalvivo.bettermeditation.appcore.utils.view

import android.view.View

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Fades the view in from transparent, showing it first. */
fun View.showAnimated() {
    alpha = 0f
    visible()
    animate().alpha(1f).setListener(null)
}

/** Fades the view out, then hides it. */
fun View.hideAnimated() {
    animate().alpha(0f).withEndAction { gone() }
}
