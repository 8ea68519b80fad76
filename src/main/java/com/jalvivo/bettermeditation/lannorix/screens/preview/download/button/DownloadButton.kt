/*
 * Renders a 40 dp rounded, translucent dark button that cross-fades between DownloadButtonState
 * visuals. The incoming viewState is not drawn directly. It is copied into the local shownState
 * after a 600 ms delay, and both the fade and the click action read shownState.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview.download.button

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun DownloadButton(
    modifier: Modifier = Modifier,
    viewState: DownloadButtonState
) {
    // Starts as the first viewState, so the button has content right away instead of waiting for
    // the delay.
    var shownState by remember { mutableStateOf(viewState) }
    // Each new state is shown for at least 600 ms before the next one replaces it
    LaunchedEffect(viewState) {
        // viewState is a plain parameter, not snapshot state, so this flow emits once per launch.
        // Each new viewState relaunches the effect instead, cancelling any pending delay. States
        // that arrive less than 600 ms apart are skipped, and only the last one is shown.
        snapshotFlow {
            viewState
        }.buffer(Channel.CONFLATED).onEach {
            delay(600)
        }.collect {
            shownState = it
        }
    }

    // The click reads shownState's action, so a tap follows what is visible rather than a newer
    // viewState that is still pending.
    Box(
        modifier = Modifier
            .size(40.dp)
            .background(
                color = Color(0xFF303030).copy(alpha = 0.6f),
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                onClick = shownState.onClickAction.onClick()
            ),
        contentAlignment = Alignment.Center
    ) {

        // The caller's modifier is applied here, to the animated content, not to the outer 40 dp
        // box.
        AnimatedContent(
            targetState = shownState,
            modifier = modifier.align(Alignment.Center),
            transitionSpec = {
                fadeIn(tween(600)) with fadeOut(tween(600))
            },
            content = ComposableSingletons.buttonContent
        )

    }
}
