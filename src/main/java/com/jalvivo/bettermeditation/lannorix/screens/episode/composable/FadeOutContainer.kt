/*
 * Wraps content in a Box whose top and bottom edges fade to transparent over the given heights.
 * The content is drawn into an offscreen layer and then masked by two full-size vertical gradient
 * rectangles blended with DstIn, which keeps the drawn pixels scaled by the gradient's alpha. The
 * brushes are built in the drawWithCache block, which is remembered against top and bottom.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun FadeOutContainer(
    top: Dp = 0.dp,
    bottom: Dp = 0.dp,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier.then(
            // An alpha below 1 forces an offscreen layer, so the DstIn gradients fade the content itself.
            Modifier
                .graphicsLayer(alpha = 0.99f)
                .drawWithCache(
                    remember<CacheDrawScope.() -> DrawResult>(top, bottom) {
                        {
                            // Dp value times density gives pixels, e.g. 24.dp at density 2 ends
                            // the band at 48 px; the clamped gradient stays opaque below it, so
                            // the rest of the content is kept.
                            val topGradient = Brush.verticalGradient(
                                0f to Color.Transparent,
                                1f to Color.Black,
                                startY = 0f,
                                endY = density * top.value
                            )
                            // Band starts bottom pixels above the lower edge, e.g. height 800 px
                            // with 16.dp at density 3 starts at 752 px.
                            val bottomGradient = Brush.verticalGradient(
                                0f to Color.Black,
                                1f to Color.Transparent,
                                startY = size.height - (density * bottom.value),
                                endY = size.height
                            )
                            onDrawWithContent {
                                // Content must be drawn first, because DstIn masks what is already
                                // in the layer.
                                drawContent()
                                // A zero height skips the mask, leaving that edge unfaded.
                                if (top > 0.dp) drawRect(topGradient, blendMode = BlendMode.DstIn)
                                if (bottom > 0.dp) drawRect(bottomGradient, blendMode = BlendMode.DstIn)
                            }
                        }
                    }
                )
        ),
        content = content
    )
}
