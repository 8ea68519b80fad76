/*
 * Holds a composable lambda that lays breathing session cards out in a two-column staggered grid.
 * Each entry, or a null placeholder, goes to BreathingCard with padding chosen from its index.
 */
package com.jalvivo.bettermeditation.breathing.screen.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.appcore.utils.compose.StaggeredVerticalGrid

internal object ComposableSingletons {

    internal object BreathingSessionsScreenKt {
        /**
         * Even indexes get 16dp start and 4dp end padding, and odd indexes the reverse. Only index
         * 1 gets a 48dp top, which offsets it from index 0. Only the last real item gets the
         * navigation-bar inset plus 148dp at the bottom. With an empty list, lastIndex is -1, so
         * no placeholder card gets it.
         */
        val sessionsScreenComposable: (@Composable AnimatedVisibilityScope.(session: List<BreathingSessionItem>) -> Unit) =
            { sessions: List<BreathingSessionItem> ->
                StaggeredVerticalGrid(columns = 2) {
                    // An empty list is shown as seven empty cards
                    (if (sessions.isEmpty()) List(7) { null } else sessions).forEachIndexed { index: Int, breathingSessionItem: BreathingSessionItem? ->
                        Box(modifier = Modifier.padding(
                            start = (if (index % 2 == 0) 16 else 4).dp,
                            end = (if (index % 2 == 0) 4 else 16).dp,
                            top = (if (index == 1) 48 else 8).dp,
                            bottom = if (sessions.lastIndex == index) WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 148.dp else 0.dp
                        )) {
                            // Placeholder entries pass null here.
                            BreathingCard(breathingSessionItem)
                        }
                    }
                }
            }
    }

}
