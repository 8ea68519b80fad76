/*
 * Pads or adds margins to views by the status and navigation bar insets on the chosen edges, using
 * the insetter library.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import android.view.View
import android.view.ViewGroup
import dev.chrisbanes.insetter.applyInsetter

/**
 * Pads every side but the bottom.
 */
internal fun View.padViewInsets() {
    applyInsetsPadding(start = true, top = true, end = true)
}

internal fun ViewGroup.padGroupInsets() {
    applyInsetsPadding(top = true)
}

fun View.applyInsetsPadding(
    start: Boolean = false,
    top: Boolean = false,
    end: Boolean = false,
    bottom: Boolean = false
) {
    applyInsetter {
        type(navigationBars = true, statusBars = true) {
            // The start and end flags are passed as the left and right edges.
            padding(left = start, top = top, right = end, bottom = bottom)
        }
    }
}

fun View.applyInsetsMargin(
    start: Boolean = false,
    top: Boolean = false,
    end: Boolean = false,
    bottom: Boolean = false
) {
    applyInsetter {
        type(navigationBars = true, statusBars = true) {
            margin(left = start, top = top, right = end, bottom = bottom)
        }
    }
}
