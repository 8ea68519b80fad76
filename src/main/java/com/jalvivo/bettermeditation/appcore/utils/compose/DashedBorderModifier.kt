package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * The modifier of [dashedBorder]: draws the shape's outline over the content, [width] px wide, in
 * dashes of [dashLength] px with gaps of [gapLength] px.
 */
internal fun DashedBorderModifier(
    shape: Shape,
    width: Float,
    dashLength: Float,
    gapLength: Float,
    brush: Brush,
): @Composable Modifier.() -> Modifier = {
    drawWithContent {
        drawContent()
        val outline = Path().apply { addOutline(shape.createOutline(size, layoutDirection, this@drawWithContent)) }
        drawPath(outline, brush, style = Stroke(width, pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, gapLength))))
    }
}
