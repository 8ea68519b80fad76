/*
 * Holds a cubic Bézier ease-in-out curve with control points (0.42, 0) and (0.58, 1).
 */
package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.animation.core.CubicBezierEasing

public object Easings {
    public val EaseInOut: CubicBezierEasing = CubicBezierEasing(a = 0.42f, b = 0f, c = 0.58f, d = 1f)
}
