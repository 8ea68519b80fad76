/*
 * Wraps content in a Material SwipeToDismiss and reports each finished dismissal to
 * directionCallback as the direction the content travelled. Dismissals come from dragging or from
 * taps below a top band. When a dismiss animation stops, its resting value goes into a one-slot
 * shared flow. A collector debounces that flow and maps dismissed values to callbacks. Meanwhile
 * disableSwipe, combined with forceSwipeDisable, feeds the container's gesturesDisabled modifier.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode.composable

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.jalvivo.bettermeditation.appcore.utils.compose.gesturesDisabled
import kotlin.math.abs
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, FlowPreview::class)
@Composable
fun SwipeableStoryContainer(
    directionCallback: (DismissDirection) -> Unit,
    forceSwipeDisable: Boolean,
    directions: Set<DismissDirection> = setOf(DismissDirection.EndToStart, DismissDirection.StartToEnd),
    touchOffset: Float = 100f,
    content: @Composable BoxScope.() -> Unit,
) {
    // Filled from onGloballyPositioned and used as the width that the fade divides by.
    var containerSize by remember { mutableStateOf(value = Size.Zero) }
    // Set true when the dismiss state moves to either dismissed value and false when it moves to
    // any other value; for taps it is also set just before animating.
    var disableSwipe by remember { mutableStateOf(value = false) }
    val scope = rememberCoroutineScope()
    // Returning true accepts every state change; the lambda only records whether the target is a
    // dismissed value.
    val dismissState = rememberDismissState { dismissValue ->
        disableSwipe = dismissValue == DismissValue.DismissedToStart || dismissValue == DismissValue.DismissedToEnd
        true
    }
    // One extra slot with DROP_OLDEST means tryEmit never suspends or fails; only the newest
    // unread value is kept.
    val directionsFlow by remember {
        mutableStateOf(
            MutableSharedFlow<DismissValue>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        )
    }
    // Keyed on Unit, so the collector starts once and keeps the directionCallback from the first
    // composition.
    LaunchedEffect(key1 = Unit) {
        // Only a value followed by 600 ms without another emission is delivered, so a dismissal
        // followed within 600 ms by a Default emission produces no callback.
        directionsFlow
            .debounce(timeoutMillis = 600L)
            .collect { dismissValue ->
                when (dismissValue) {
                    // DismissedToEnd means the content moved toward the end edge, which is a
                    // StartToEnd swipe.
                    DismissValue.DismissedToEnd -> directionCallback(DismissDirection.StartToEnd)
                    DismissValue.DismissedToStart -> directionCallback(DismissDirection.EndToStart)
                    else -> Unit
                }
            }
    }
    if (dismissState.isAnimationRunning) {
        // The effect exists only while isAnimationRunning is true, so onDispose runs when that
        // flag turns false.
        DisposableEffect(key1 = Unit) {
            // Reports the state the dismiss animation ended in
            onDispose {
                directionsFlow.tryEmit(dismissState.currentValue)
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates -> containerSize = coordinates.size.toSize() }
            .pointerInput(key1 = Unit) {
                detectTapGestures(
                    onTap = { offset ->
                        // Taps below touchOffset dismiss towards the tapped half of the container
                        if (offset.y >= touchOffset.dp.toPx()) {
                            // The tap x is compared with half of the pointer scope's width. With a
                            // width of 1000 px, x = 700 animates to DismissedToStart, while x =
                            // 500 matches neither branch and does nothing.
                            scope.launch {
                                when {
                                    offset.x > size.width / 2f && directions.contains(element = DismissDirection.EndToStart) -> {
                                        // The flag is set before the animation starts.
                                        disableSwipe = true
                                        dismissState.animateTo(DismissValue.DismissedToStart, spring(stiffness = 400f))
                                    }
                                    offset.x < size.width / 2f && directions.contains(element = DismissDirection.StartToEnd) -> {
                                        disableSwipe = true
                                        dismissState.animateTo(DismissValue.DismissedToEnd, spring(stiffness = 400f))
                                    }
                                }
                            }
                        }
                    }
                )
            }
            .gesturesDisabled(disableSwipe || forceSwipeDisable),
    ) {
        // The alpha drops with the horizontal drag. An offset of 250 px in a 1000 px container
        // gives an alpha of 0.75.
        SwipeToDismiss(
            state = dismissState,
            directions = directions,
            background = {},
            dismissContent = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(alpha = 1f - abs(dismissState.offset.value) / containerSize.width),
                ) {
                    content()
                }
            },
        )
    }
}
