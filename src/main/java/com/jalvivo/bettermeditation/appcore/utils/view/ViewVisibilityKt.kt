package com.jalvivo.bettermeditation.appcore.utils.view

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

private const val ANIMATION_DURATION = 300L

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/**
 * Shows the view by raising its alpha to 1; a hidden view starts from transparent.
 */
fun View.fadeIn(duration: Long = ANIMATION_DURATION) {
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(duration)
}

fun View.hide() = hideView()

fun View.show() = showView()

fun View.disable() {
    isEnabled = false
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Lowers the view's alpha to 0 and hides it at the end; the listener hears the fade as an alpha
 * animation of the same length, and [endAction] runs after it. A fadeIn in between cancels the
 * hiding.
 */
fun View.fadeOut(
    duration: Long = ANIMATION_DURATION,
    callbacks: Animation.AnimationListener? = null,
    endAction: (() -> Unit)? = null,
) {
    val fade = AlphaAnimation(alpha, 0f).also { it.duration = duration }
    animate().alpha(0f).setDuration(duration)
        .withStartAction { callbacks?.onAnimationStart(fade) }
        .withEndAction {
            visibility = View.GONE
            callbacks?.onAnimationEnd(fade)
            endAction?.invoke()
        }
}

/**
 * Slides a hidden view up from below its place; a view that is shown and in place stays.
 */
fun View.slideUp() {
    if (visibility == View.VISIBLE && translationY == 0f) return
    if (visibility != View.VISIBLE) {
        translationY = height.toFloat()
        visibility = View.VISIBLE
    }
    animate().translationY(0f).setDuration(ANIMATION_DURATION)
}

/**
 * Slides the view down by its height and hides it at the end; a slideUp in between cancels the
 * hiding.
 */
fun View.slideDown() {
    if (visibility != View.VISIBLE) return
    animate().translationY(height.toFloat()).setDuration(ANIMATION_DURATION)
        .withEndAction { visibility = View.GONE }
}
