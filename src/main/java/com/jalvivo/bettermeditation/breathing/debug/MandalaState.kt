/*
 * Turns relative points into pixel coordinates through packedSize, derives curve control points
 * between neighbours, and scrolls a ScrollState to the rightmost point, clearing running once that
 * scroll finishes.
 */
package com.jalvivo.bettermeditation.breathing.debug

import android.graphics.PointF
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import kotlin.math.roundToInt

class MandalaState(
    points: List<PointF>,
) {

    var packedSize: Size = Size.Zero

    /**
     * x scales by width and y by height: width 1000, height 400 and point (0.5, 0.2) give (500,
     * 80).
     */
    val coordinates by derivedStateOf {
        points.map {
            PointF(
                packedSize.width * it.x,
                packedSize.height * it.y
            )
        }
    }

    val multiplier = derivedStateOf {
        points.maxOf { it.x }
    }

    /**
     * n coordinates give n - 1 points, with x halfway along each neighbouring pair and y at the
     * earlier point's height; a single coordinate gives an empty list.
     */
    val startControlPoints = derivedStateOf {
        (1..coordinates.lastIndex).map { i ->
            PointF(
                /* x = */ (coordinates[i].x + coordinates[i - 1].x) / 2,
                /* y = */ coordinates[i - 1].y
            )
        }
    }

    /**
     * Same midpoint x as startControlPoints, but y comes from the later point of each pair.
     */
    val endControlPoints = derivedStateOf {
        (1..coordinates.lastIndex).map { i ->
            PointF(
                /* x = */ (coordinates[i].x + coordinates[i - 1].x) / 2,
                /* y = */ coordinates[i].y
            )
        }
    }

    val running = mutableStateOf(false)

    fun setRunning(isRunning: Boolean) {
        running.value = isRunning
    }

    /**
     * Needs at least one point, as maxOf() throws on an empty list. Needs a nonzero packed height:
     * zero makes the duration NaN or infinite before rounding.
     */
    suspend fun startAnimation(state: ScrollState) {
        // Width 1000, largest x 3 and scroll 500 give 2500 px to go and a target of 3000; height
        // 500 makes the tween 5000 ms.
        val distanceToX = packedSize.width * multiplier.value - state.value

        state.animateScrollTo(
            value = state.value + distanceToX.roundToInt(),
            animationSpec = tween(
                durationMillis = (1000 * (distanceToX / packedSize.height)).roundToInt(),
                easing = FastOutLinearInEasing
            )
        )

        setRunning(false)
    }
}
