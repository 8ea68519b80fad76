/*
 * Defines a triangle with its apex at the top center and its base along the bottom edge, ignoring
 * layout direction.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.foundation.shape.GenericShape

public val TriangleShape: GenericShape = GenericShape { size, _ ->
    moveTo(
        x = size.width / 2f,
        y = 0f,
    )
    lineTo(
        x = size.width,
        y = size.height,
    )
    lineTo(
        x = 0f,
        y = size.height,
    )
}
