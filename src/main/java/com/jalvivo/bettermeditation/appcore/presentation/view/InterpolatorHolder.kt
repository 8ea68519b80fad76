/*
 * Holds one AccelerateInterpolator that every animation given this instance shares.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.view.animation.AccelerateInterpolator

class InterpolatorHolder {
    val interpolator: AccelerateInterpolator = AccelerateInterpolator()
}
