/*
 * Holds composable lambdas created once and reused by the episode screens, rather than rebuilt on
 * each call: one renders the episode screen, one draws a close icon inside a button row, and one
 * shows the watermark inside an animated-visibility block.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R

internal object ComposableSingletons {

    internal object SyvoTiaEpisodeFragmentKt {
        val syvoTiaEpisodeContent = composableLambdaInstance(796258880, false) @Composable {
            episodeScreen()
        }
    }

    /**
     * The cross icon's empty description leaves it unlabelled for screen readers, and the
     * unspecified tint keeps the drawable's own colors.
     */
    internal object EpisodeScreenKt {
        // Button content: the close cross icon
        val crossIcon = composableLambdaInstance(-2056865388, false) @Composable { _: RowScope ->
            Icon(
                painter = painterResource(id = R.drawable.ic_lannorix_cross),
                contentDescription = "",
                modifier = Modifier.size(14.dp),
                tint = Color.Unspecified
            )
        }

        /**
         * The visibility scope is ignored, so the calling AnimatedVisibility alone decides when
         * the watermark shows.
         */
        val waterMarkContent = composableLambdaInstance(-132727575, false) @Composable { _: AnimatedVisibilityScope ->
            waterMark()
        }
    }
}
