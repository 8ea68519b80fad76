/*
 * Compose modifier extensions that paint gradient backgrounds behind content and swallow pointer
 * input. Each one chains onto its receiver with then or pointerInput.
 * applyDefaultGradientBackground paints a 45-degree linear gradient and then a radial gradient
 * from the top-right corner over it.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

fun Modifier.applyDefaultGradientBackground(): Modifier = this.then(
    Modifier
        .gradientBackground(
            listOf(
                Color(0xFF022545),
                Color(0xFF022B5B)
            ),
            45f
        )
        .radialGradientBackground(
            listOf(
                Color(0x4D470033),
                Color(0x66001524)
            ),
            1f,
            0f,
            900.dp
        )
)

fun Modifier.gradientBackground(
    colors: List<Color>,
    angle: Float
): Modifier =
    this.then(
        Modifier.drawBehind {
            // Degrees to radians, so 45 gives π/4 and x = y ≈ 0.707.
            val angleInRadians = angle / 180f * PI
            val x = cos(angleInRadians).toFloat()
            val y = sin(angleInRadians).toFloat()
            // Half the diagonal, so the point lies on a circle that encloses the box; 300x400
            // gives 250.
            val radius = sqrt(size.width.pow(2) + size.height.pow(2)) / 2f
            // For 300x400 at 45 degrees this is (326.8, 376.8).
            val offset = center + Offset(x * radius, y * radius)

            // End point clamped into the drawing bounds, with the y axis flipped
            val end = Offset(
                x = min(offset.x.coerceAtLeast(0f), size.width),
                y = size.height - min(offset.y.coerceAtLeast(0f), size.height)
            )
            // Start is end mirrored through the centre. In the example, end is (300, 23.2) and
            // start is (0, 376.8), so the gradient runs from bottom-left to top-right.
            val start = Offset(size.width, size.height) - end

            drawRect(
                brush = Brush.linearGradient(
                    colors = colors,
                    start = start,
                    end = end
                ),
                size = size
            )
        }
    )

fun Modifier.radialGradientBackground(
    colors: List<Color>,
    radiusPx: Float
): Modifier =
    this.then(
        Modifier.drawBehind {
            // A zero radius skips drawing. The centre is fixed at the bottom middle of the box.
            if (radiusPx != 0f)
                drawRect(
                    brush = Brush.radialGradient(
                        colors = colors,
                        center = Offset(size.width * 0.5f, size.height),
                        radius = radiusPx
                    )
                )

        }
    )

fun Modifier.radialGradientBackground(
    colors: List<Color>,
    centerX: Float,
    centerY: Float,
    radiusDp: Dp
): Modifier =
    this.then(
        Modifier.drawBehind {
            // centerX and centerY are fractions of the size, so the default (1, 0) centres the
            // gradient on the top-right corner. The Dp radius is converted with the draw scope's
            // density.
            if (radiusDp != 0.dp)
                drawRect(
                    brush = Brush.radialGradient(
                        colors = colors,
                        center = Offset(size.width * centerX, size.height * centerY),
                        radius = radiusDp.toPx()
                    )
                )
        }
    )

@ExperimentalMaterialApi
fun Modifier.gesturesDisabled(state: ModalBottomSheetState): Modifier =
    if (state.currentValue != state.targetValue) {
        this.gesturesDisabled(true)
    } else {
        this
    }

fun Modifier.gesturesDisabled(needDisable: Boolean): Modifier =
    if (needDisable) {
        // The Unit key keeps this coroutine running across recompositions instead of restarting
        // it.
        this.pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    // The Initial pass reaches this node before its children. Consuming every
                    // change here means child gesture handlers receive already-consumed events.
                    awaitPointerEvent(pass = PointerEventPass.Initial)
                        .changes.forEach { change -> change.consume() }
                }
            }
        }
    } else this
