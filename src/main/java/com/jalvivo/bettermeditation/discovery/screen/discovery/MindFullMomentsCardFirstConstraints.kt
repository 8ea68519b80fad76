/*
 * Pins the constrained element to its parent's top, start and end edges with no margins, as a
 * reusable ConstrainScope block.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.constraintlayout.compose.ConstrainScope

internal object MindFullMomentsCardFirstConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
