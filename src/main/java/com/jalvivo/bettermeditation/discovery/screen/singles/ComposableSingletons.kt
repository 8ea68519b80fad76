/*
 * Holds two composable lambdas as top-level values, so callers can pass the same instances as slot
 * content. One draws a thin fading strip inside an animated-visibility scope, and the other draws
 * the back icon inside a row.
 */
package com.jalvivo.bettermeditation.discovery.screen.singles

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors

/**
 * Fills the full width for 8dp with a vertical gradient. It runs from the theme's secondary colour
 * at 40% alpha at the top to transparent at the bottom. The colour is read from LocalColors at
 * composition, so it follows whatever value is provided there.
 */
internal val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(8.dp)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        LocalColors.current.secondary.copy(alpha = 0.4f),
                        Color.Transparent
                    )
                )
            )
    )
}

/**
 * contentDescription is null, so accessibility services skip the image and any spoken label has to
 * come from the enclosing element.
 */
internal val backButtonIcon: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_discovery_back),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}
