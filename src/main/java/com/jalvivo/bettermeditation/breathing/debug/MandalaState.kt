package com.jalvivo.bettermeditation.breathing.debug

import android.graphics.PointF
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.z_2
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import geometry.Size
import kotlin.math.roundToInt

/**
 * Maps normalized points onto the measured size and derives the Bézier control points between
 * neighbours for the mandala path.
 */
internal class MandalaState(
    points: List<PointF>,
) {

    /**
     * Starts as Size.Zero, so coordinates collapse to the origin until a real size is stored here.
     */
    var packedSize: Long = Size.Zero.packedValue

    val coordinates by derivedStateOf {
        points.map {
            PointF(
                Size.getHeight(packedSize) * it.x,
                Size.getWidth(packedSize) * it.y
            )
        }
    }

    /**
     * Largest x among the normalized input points; throws NoSuchElementException if points is
     * empty.
     */
    private val multiplier by derivedStateOf {
        points.maxOf { it.x }
    }

    /**
     * One entry per neighbouring pair: n points give n - 1 entries, and zero or one point gives an
     * empty list. For (0,10) then (100,50) this yields (50,10).
     */
    val startControlPoint by derivedStateOf {
        (1..coordinates.lastIndex).map { i ->
            PointF(
                /* x = */ (coordinates[i].x + coordinates[i - 1].x) / 2,
                /* y = */ coordinates[i - 1].y
            )
        }
    }

    /**
     * Same midpoint x as startControlPoint but takes the later point's y, so (0,10) then (100,50)
     * yields (50,50).
     */
    val endControlPoint by derivedStateOf {
        (1..coordinates.lastIndex).map { i ->
            PointF(
                /* x = */ (coordinates[i].x + coordinates[i - 1].x) / 2,
                /* y = */ coordinates[i].y
            )
        }
    }

    private var running by mutableStateOf(false)

    fun setRunning(isRunning: Boolean) {
        running = isRunning
    }

    /**
     * Needs at least one point, as first() throws on an empty list. Needs a nonzero packed height:
     * zero makes the duration NaN or infinite before rounding.
     */
    suspend fun startAnimation(state: ScrollState) {
        val distanceToX = coordinates.first().x - state.i()

        // Duration scales with distance over height: a height of 800 and a distance of 400 give
        // 500 ms.
        state.animateScrollTo(
            value = state.i() + distanceToX.roundToInt(),
            animationSpec = tween(
                durationMillis = (1000 * (distanceToX / Size.getHeight(packedSize))).roundToInt(),
                easing = z_2.c
            )
        )

        // Reached only after animateScrollTo returns; a cancelled scroll throws first and leaves
        // running unchanged.
        setRunning(false)
    }
}
