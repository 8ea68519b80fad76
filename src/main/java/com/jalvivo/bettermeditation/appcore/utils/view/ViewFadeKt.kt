package com.jalvivo.bettermeditation.appcore.utils.view

import android.view.View

private const val FADE_DURATION = 300L

/** Fades the view in after a fade's length, so that what it replaces fades out first. */
fun View.fadeInDelayed() {
    fadeIn(FADE_DURATION)
    animate().startDelay = FADE_DURATION
    postOnAnimation { animate().startDelay = 0 }
}

/** Hides the view at once, stopping any fade that runs on it. */
fun View.fadeOutImmediately() {
    animate().cancel()
    alpha = 0f
    visibility = View.GONE
}
