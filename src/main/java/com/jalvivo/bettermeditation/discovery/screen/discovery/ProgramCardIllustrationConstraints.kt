/*
 * Fills the area above the reference passed in, keeping 16dp from the parent's start, end and top
 * and a 16dp gap above the reference's top.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ProgramCardIllustrationConstraints(
    private val illustration: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(parent.top, margin = 16.dp)
            bottom.linkTo(illustration.top, margin = 16.dp)
            // Both dimensions use fillToConstraints, so the size comes from the four anchors
            // rather than the content; for example, a 300dp-wide parent leaves 300 - 16 - 16 =
            // 268dp of width.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
