/*
 * Anchors an element 16dp from the parent's end and bottom, with its top edge aligned to the top
 * of the reference passed in.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MindFullMomentsCardTitleConstraints(
    private val title: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            end.linkTo(parent.end, 16.dp)
            // No margin here, so the top edge lines up exactly with the reference's top.
            top.linkTo(title.top)
            bottom.linkTo(parent.bottom, 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
