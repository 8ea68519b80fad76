package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * A linear gradient at an angle across the whole drawn area: 0 degrees runs left to right and the
 * angle turns counter-clockwise; as a CSS angle, 0 degrees runs bottom to top and turns clockwise.
 */
class AngledGradient(
    private val colors: List<Color>,
    private val stops: List<Float>?,
    private val tileMode: TileMode,
    angleInDegrees: Float,
    useAsCssAngle: Boolean,
) : ShaderBrush() {

    private val angle = Math.toRadians((if (useAsCssAngle) 90f - angleInDegrees else angleInDegrees).toDouble())

    override fun createShader(size: Size): Shader {
        val x = cos(angle).toFloat()
        val y = sin(angle).toFloat()
        // Half the length of the gradient line that reaches the area's far corners at this angle.
        val half = (abs(size.width * x) + abs(size.height * y)) / 2f
        val center = Offset(size.width / 2f, size.height / 2f)
        return LinearGradientShader(
            from = Offset(center.x - x * half, center.y + y * half),
            to = Offset(center.x + x * half, center.y - y * half),
            colors = colors,
            colorStops = stops,
            tileMode = tileMode,
        )
    }
}
