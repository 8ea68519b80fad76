/*
 * Holds two composable lambdas created once and kept as shared instances, so callers reuse the
 * same objects rather than building new ones on each composition. One draws a thin gradient strip
 * in an animated-visibility slot, and the other draws a back icon in a row slot.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors

internal object ComposableSingletonsCoursesScreenKt {
    /**
     * Draws an 8 dp strip that fades from top to bottom, from the theme's secondary color at 0.4
     * alpha to transparent. The color is read from LocalColors during composition, so it follows
     * the current theme. The AnimatedVisibilityScope receiver is not used.
     */
    val backgroundLambda = composableLambdaInstance(
        key = -27885555,
        tracked = false,
        block = @Composable { _: AnimatedVisibilityScope ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                LocalColors.current.secondary.copy(alpha = 0.4f),
                                Color.Transparent
                            )
                        )
                    )
            )
        }
    )

    /**
     * Shows a fixed 24 dp back icon. Its contentDescription is null, so it carries no spoken
     * label, and the RowScope receiver is not used.
     */
    val backButtonLambda = composableLambdaInstance(
        key = 872855189,
        tracked = false,
        block = @Composable { _: RowScope ->
            Image(
                painter = painterResource(id = R.drawable.ic_discovery_back),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    )
}
