/*
 * Fills the screen with the theme's success colour at an animated opacity, then stacks a column
 * over it. The column holds a header strip that fades from the solid colour to transparent, then
 * the caller's content on a gradient that runs from transparent back to the solid colour. The
 * header's height comes from the system bar insets.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

@Composable
fun ShadingStoryContainer(
    backgroundAlpha: Float,
    content: @Composable ColumnScope.() -> Unit
) {
    // Changing backgroundAlpha animates toward the new value instead of jumping.
    val alpha by animateFloatAsState(targetValue = backgroundAlpha)
    val backgroundColor = LocalColors.current.success
    val insets = LocalWindowInsets.current.systemBars
    // The backdrop never exceeds 70% opacity: backgroundAlpha 1 gives 0.7, and 0.5 gives 0.35.
    Box(
        Modifier
            .fillMaxSize()
            .background(backgroundColor.copy(alpha = alpha * 0.7f))
    ) {
        Column {
            // Only the vertical insets are applied here; the start and end sides are left at zero.
            val insetsPadding = rememberInsetsPaddingValues(
                insets = insets,
                applyStart = false,
                applyTop = true,
                applyEnd = false,
                applyBottom = true
            )
            // Height is the bottom inset plus 100.dp, e.g. a 48.dp navigation bar gives a 148.dp
            // strip.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(height = insetsPadding.calculateBottomPadding() + 100.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(backgroundColor, Color.Transparent)
                        )
                    )
            )
            // Takes the remaining space, so the content ends on the fully opaque colour at the
            // bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(Color.Transparent, backgroundColor)
                        )
                    ),
                content = content
            )
        }
    }
}
