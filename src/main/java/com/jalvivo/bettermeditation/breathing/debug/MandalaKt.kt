/*
 * Draws a horizontally scrolling curve through the state's points, with a ring that rides the
 * curve at the centre of the visible area as the content scrolls. Mandala measures its box and
 * hands that size to the state. It starts or stops the state's scroll animation when running
 * changes. It then derives the ring's x from the scroll offset, its y by easing between the two
 * neighbouring points, and its radius from that y. rememberMandalaState keeps one MandalaState per
 * point list.
 */
package com.jalvivo.bettermeditation.breathing.debug

import android.graphics.PointF
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * This curve is symmetric about its midpoint, so transform(0.5) is 0.5 and the ring's y moves
 * slowly near each point and fastest between them.
 */
val centerOrigin = CubicBezierEasing(0.5f, 0f, 0.5f, 1f)

@Composable
fun Mandala(
    modifier: Modifier,
    state: MandalaState = rememberMandalaState(emptyList()),
    pathColor: Color = Color(0xFF9E00FF),
    fillColor: Color = Color(0xFF051F3C),
    minRadius: Dp = 20.dp,
    maxRadius: Dp = 30.dp,
    strokeWidth: Dp = 4.dp
) {
    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    val minRadiusPx = remember(density) {
        density.run { minRadius.toPx() }
    }
    val maxRadiusPx = remember(density) {
        density.run { maxRadius.toPx() }
    }
    val strokeWidthPx = remember(density) {
        density.run { strokeWidth.toPx() }
    }

    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        // These sizes are remembered without keys, so they keep the values from the first
        // composition even if the constraints later change.
        val maxWidthPx = remember {
            density.run { maxWidth.toPx() }
        }
        val maxHeightPx = remember {
            density.run { maxHeight.toPx() }
        }

        // The measured box size is handed to the state each time this block composes.
        state.packedSize = Size(maxWidthPx, maxHeightPx)

    // Keyed on the running value, so each flip relaunches the effect: true starts the state's
    // animation on this scroll state, and false stops any scroll in progress.
    LaunchedEffect(state.running.value) {
            if (state.running.value) {
                state.startAnimation(scrollState)
            } else {
                scrollState.stopScroll()
            }
        }

        // The circle stays horizontally centred while the path scrolls beneath it.
        val circleX by remember(scrollState.value) {
            derivedStateOf { maxWidthPx / 2 + scrollState.value }
        }

        // The ring sits between coordinates[index - 1] and coordinates[index], so circleX must
        // fall strictly inside the range of the points' x values.
        val index by remember(state.coordinates, circleX) {
            derivedStateOf { state.coordinates.indexOfFirst { it.x > circleX } }
        }

        val circleY by remember(state.coordinates, index) {
            derivedStateOf {
                val previous = state.coordinates[index - 1]
                val next = state.coordinates[index]

                // On a flat segment the ring keeps the previous point's y.
                if (previous.y == next.y) {
                    previous.y
                } else {
                    // The ring's progress along the segment: with previous x 100, next x 300 and
                    // circleX 150, fraction is 0.25.
                    val fraction = (circleX - state.coordinates[index - 1].x) /
                            (state.coordinates[index].x - state.coordinates[index - 1].x)

                    // The eased value is flipped when y falls, and the ring's y is scaled to the
                    // full box height rather than taken from the points. With a fraction of 0.5, y
                    // is half of maxHeightPx either way.
                    val value = if (previous.y > next.y) {
                        1f - centerOrigin.transform(fraction)
                    } else {
                        centerOrigin.transform(fraction)
                    }

                    maxHeightPx * value
                }
            }
        }

        val circleSize by remember(circleY) {
            derivedStateOf {
                // The radius shrinks linearly from maxRadius at the top to minRadius at the
                // bottom. With 20 and 30 px, a ring at half height gets 25 px.
                val fraction = maxHeightPx - circleY
                (maxRadiusPx - minRadiusPx) * fraction / maxHeightPx + minRadiusPx
            }
        }

        Box(
            modifier = Modifier.horizontalScroll(scrollState),
            contentAlignment = Alignment.TopStart
        ) {
            Canvas(
                modifier = Modifier.width(this@BoxWithConstraints.maxWidth * state.multiplier.value).fillMaxHeight()
            ) {
                val path = Path()
                    .apply {
                        reset()
                        moveTo(state.coordinates.first().x, state.coordinates.first().y)

                        // Segment i runs from point i to point i + 1 using control points i, so
                        // each control-point list needs size - 1 entries.
                        for (i in 0 until state.coordinates.size - 1) {
                            val startContollPoint = state.startControlPoints.value[i]
                            val endControlPoint = state.endControlPoints.value[i]

                            cubicTo(
                                startContollPoint.x,
                                startContollPoint.y,
                                endControlPoint.x,
                                endControlPoint.y,
                                state.coordinates[i + 1].x,
                                state.coordinates[i + 1].y
                            )
                        }
                    }

                drawPath(
                    path = path,
                    color = pathColor,
                    style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
                )

                drawCircle(
                    color = pathColor,
                    radius = circleSize,
                    center = Offset(circleX, circleY)
                )

                // The fill circle is one stroke width smaller, which leaves a ring of that
                // thickness in pathColor.
                drawCircle(
                    color = fillColor,
                    radius = circleSize - strokeWidthPx,
                    center = Offset(circleX, circleY)
                )
            }
        }
    }
}

@Composable
fun rememberMandalaState(
    points: List<PointF>
): MandalaState {
    // A new state is created only when the points list changes by equality.
    return remember(points) { MandalaState(points) }
}
