/*
 * Shows content in a panel that slides vertically between an expanded position at the top and a
 * collapsed position lower down, with an inner scroll when the content is tall enough. A nested
 * scroll connection decides whether each drag or fling moves the panel or the inner scroll. The
 * panel's swipe progress is turned into a 0 to 1 value for the caller, where 0 is collapsed and 1
 * is expanded. Panel size, screen height and threshold together set the collapsed anchor and
 * whether swiping and scrolling are on at all.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode.composable

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.jalvivo.bettermeditation.lannorix.screens.episode.composable.VerticalSwipeableState.Collapsed
import com.jalvivo.bettermeditation.lannorix.screens.episode.composable.VerticalSwipeableState.Expanded
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun ExpandableStoryContainer(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    swipeableState: SwipeableState<VerticalSwipeableState> = rememberSwipeableState(
        initialValue = Collapsed
    ),
    onSwipeProgressChanged: (Float) -> Unit = {},
    threshold: Float = 0.4f,
    content: @Composable BoxScope.() -> Unit,
) {
    val localDensity = LocalDensity.current
    // Measured size of the sliding box, updated after layout; until the first measure it is zero,
    // so swiping stays off.
    var contentSize by remember { mutableStateOf(Size.Zero) }
    // Remembered once, so it reads the states passed on the first composition.
    val connection = remember {
        object : NestedScrollConnection {
            /**
             * An upward drag (negative y) goes to the panel first, and only what the panel does
             * not consume reaches the inner scroll. This makes a collapsed panel expand before its
             * content scrolls.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                // Move the container up before the inner content starts scrolling
                return if (delta < 0 && source == NestedScrollSource.Drag) {
                    Offset(0f, swipeableState.performDrag(delta))
                } else {
                    Offset.Zero
                }
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // Leftover drag, mostly downward, moves the panel only while the inner content is
                // scrolled to its top. Otherwise a downward drag mid-content would collapse the
                // panel instead of scrolling back.
                return if (source == NestedScrollSource.Drag && scrollState.value == 0) {
                    Offset(0f, swipeableState.performDrag(available.y))
                } else {
                    Offset.Zero
                }
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Velocity left over after the inner fling lets the panel settle on an anchor.
                swipeableState.performFling(available.y)
                return super.onPostFling(consumed, available)
            }
        }
    }

    // Reruns on each change of the fraction and maps it so that 0 means collapsed and 1 means
    // expanded, whichever way the swipe goes. For example, with the current value Expanded, the
    // target Collapsed and a fraction of 0.3, the caller gets 0.7.
    LaunchedEffect(key1 = swipeableState.progress.fraction) {
        val progress = when (swipeableState.currentValue) {
            Collapsed -> when (swipeableState.targetValue) {
                Collapsed -> 0f
                else -> swipeableState.progress.fraction
            }
            Expanded -> when (swipeableState.targetValue) {
                Expanded -> 1f
                else -> 1 - swipeableState.progress.fraction
            }
        }
        onSwipeProgressChanged.invoke(progress)
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Height the container allows, used below to decide whether the content needs its own
        // scroll.
        val boxHeightPx = with(localDensity) { maxHeight.toPx() }
        val fullHeight = LocalConfiguration.current.screenHeightDp
        val fullHeightPx = with(localDensity) { fullHeight.dp.toPx() }
        // With a screen height of 800dp, a density of 2 and a threshold of 0.4, this gives 1600 ×
        // 0.4 = 640px.
        val deactivationThreshold = threshold * fullHeightPx
        // Collapsed anchor. Content 2000px tall with a 640px threshold gives an offset of 1360,
        // which pushes the box down and leaves its top 640px in place.
        val offset = contentSize.height - deactivationThreshold
        // Swiping needs content over 10% taller than the threshold, so 704px in the example.
        // Shorter content gets no anchors.
        val canSwipe = contentSize.height > (deactivationThreshold * 1.1f)
        // An inner scroll is added only when the content fills the available height or more.
        val hasScroll = contentSize.height >= boxHeightPx

        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .onGloballyPositioned { contentSize = it.size.toSize() }
                .nestedScroll(connection)
                .offset {
                    // The lambda form reads the swipe offset during layout, so dragging moves the
                    // box without recomposing it.
                    IntOffset(
                        x = 0,
                        y = swipeableState
                            .offset.value
                            .roundToInt(),
                    )
                }
                .then(
                    if (canSwipe) Modifier.swipeable(
                        state = swipeableState,
                        anchors = mapOf(
                            0f to Expanded,
                            offset to Collapsed,
                        ),
                        orientation = Orientation.Vertical,
                    ) else Modifier
                )
                .then(
                    modifier,
                ),
        ) {
            // Turns off the overscroll effect on the inner scroll, so dragging at its edges hands
            // off to the panel with no overscroll effect.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (hasScroll) {
                                Modifier.verticalScroll(scrollState)
                            } else {
                                Modifier
                            },
                        ),
                ) {
                    // Content is drawn inside the inner box, so it moves with the panel and
                    // scrolls only when that scroll is present.
                    content()
                }
            }
        }
    }
}
