/*
 * Places an element 16dp in from the parent's start and bottom, and 16dp below the bottom edge of
 * the reference passed in.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MindFullMomentsCardIllustrationConstraints(
    private val illustration: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(parent.start, margin = 16.dp)
            bottom.linkTo(parent.bottom, margin = 16.dp)
            // With both top and bottom linked, the element sits between the reference's bottom and
            // the parent's bottom, each with a 16dp gap.
            top.linkTo(illustration.bottom, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
