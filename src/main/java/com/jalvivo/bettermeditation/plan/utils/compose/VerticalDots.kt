/*
 * Draws a column of evenly spaced dots that fills the available height and tints it with a
 * vertical gradient. The canvas body paints black dots first. The cached modifier then paints the
 * gradient over them, and the graphics layer keeps that blend limited to this composable.
 */
package com.jalvivo.bettermeditation.plan.utils.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Suppress("LongParameterList")
@Composable
fun VerticalDots(
    modifier: Modifier = Modifier,
    dotWidth: Dp = 1.dp,
    dotHeight: Dp = 1.5.dp,
    offset: Dp = 9.dp,
    startColor: Color = Color(0xFF7793D8),
    endColor: Color = Color(0xFF335097)
) {

    Canvas(
        modifier = modifier
            .fillMaxHeight()
            .width(dotWidth)
            // alpha below 1 renders into an offscreen layer, so the gradient blends only with the dots
            .graphicsLayer(alpha = 0.99f)
            .drawWithCache {
                onDrawWithContent {
                    drawContent()
                    val startOffset = 0.0f
                    val endOffset = 1.0f
                    val brush = Brush.verticalGradient(
                        startOffset to startColor,
                        endOffset to endColor
                    )
                    // SrcAtop draws the gradient only where dots already exist, so the black fill
                    // never shows.
                    drawRect(brush, blendMode = BlendMode.SrcAtop)
                }
            }
    ) {
        val dotWidthPx = dotWidth.toPx()
        val dotHeightPx = dotHeight.toPx()
        // Centers each dot across the canvas width; the argument is the dot's top edge in pixels.
        val draw: DrawScope.(Float) -> Unit = { topLeft ->
            drawRect(
                Color.Black,
                topLeft = Offset((size.width - dotWidthPx) / 2, topLeft),
                size = Size(dotWidthPx, dotHeightPx)
            )
        }
        // Distance from one dot's top to the next is the dot height plus the gap, for example
        // 1.5dp + 9dp = 10.5dp with the defaults.
        val dotOffsetPx = dotHeightPx + offset.toPx()
        // The dot count is the height divided by the spacing, rounded to the nearest whole number.
        // For example, 100dp / 10.5dp = 9.52, which gives 10 dots, and the last one starts at
        // 94.5dp.
        repeat((size.height / dotOffsetPx).roundToInt()) {
            draw(it * dotOffsetPx)
        }
    }
}
