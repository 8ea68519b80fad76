/*
 * Adds a dashed border by wrapping the color in a SolidColor brush and appending a composed
 * modifier whose factory is a DashedBorderModifier built from shape, width, dash length, gap
 * length and brush; NoInspectorInfo records no inspector properties.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.NoInspectorInfo

fun Modifier.dashedBorder(
    width: Float,
    color: Color,
    shape: Shape,
    dashLength: Float,
    gapLength: Float,
): Modifier {
    val brush = SolidColor(
        color
    )
    return this.then(
        other = Modifier.composed(
            inspectorInfo = NoInspectorInfo,
            factory = DashedBorderModifier(shape, width, dashLength, gapLength, brush)
        )
    )
}
