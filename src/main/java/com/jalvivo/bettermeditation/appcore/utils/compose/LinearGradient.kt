/*
 * Draws a linear gradient at any angle, with a gradient line that just spans the drawn area. The
 * angle is normalized once in the constructor, and createShader derives the end points from each
 * size it is given.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class LinearGradient(
    private val colors: List<Color>,
    private val stops: List<Float>?,
    private val tileMode: TileMode,
    angle: Float,
    clockwiseFromTop: Boolean,
) : ShaderBrush() {
    private val angle: Float
    private val angleRadians: Float

    init {
        // clockwiseFromTop turns a compass-style angle into one counterclockwise from the positive
        // x axis, then both branches wrap into [0, 360): for example, 180 clockwise from top gives
        // 90 - 180 = -90, which wraps to 270.
        this.angle = if (clockwiseFromTop) {
            ((90 - angle) % 360 + 360) % 360
        } else {
            (angle % 360 + 360) % 360
        }
        this.angleRadians = Math.toRadians(this.angle.toDouble()).toFloat()
    }


    override fun createShader(size: Size): Shader {
        val d = sqrt(size.width.pow(2) + size.height.pow(2))
        val a = acos(size.width / d)
        // beta is the angle between the gradient direction and the diagonal, mirrored in the
        // second and fourth quadrants; for a 100 by 100 area at angle 0, a = 45°, so lineLength =
        // 141.4 × cos(-45°) / 2 ≈ 50 and the line runs from (0, 50) to (100, 50).
        val beta =
            if ((angle > 90f && angle < 180f) || (angle > 270 && angle < 360)) {
                PI.toFloat() - angleRadians - a
            } else {
                angleRadians - a
            }
        // Half the length of the gradient line, so that it spans the whole area at this angle.
        val lineLength = abs(d * cos(beta)).div(2)
        // The y terms are negated because screen y grows downward, so angle 90 runs from bottom to
        // top.
        val from = size.center + Offset(-lineLength * cos(angleRadians), lineLength * sin(angleRadians))
        val to = size.center + Offset(lineLength * cos(angleRadians), -lineLength * sin(angleRadians))
        return LinearGradientShader(
            from = from,
            to = to,
            colors = colors,
            colorStops = stops,
            tileMode = tileMode,
        )
    }

    /**
     * Compares the normalized angle, so angle 0 with clockwiseFromTop equals angle 90 without it;
     * hashCode uses the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearGradient) return false

        if (colors != other.colors) return false
        if (stops != other.stops) return false
        if (angle != other.angle) return false
        return tileMode == other.tileMode
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + (stops?.hashCode() ?: 0)
        result = 31 * result + angle.hashCode()
        result = 31 * result + tileMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "LinearGradient(colors=$colors, stops=$stops, angle=$angle, tileMode=$tileMode)"
    }
}
