/*
 * Lines up a constrained composable's left and end edges with the given reference and pins its top
 * to the parent's top.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class StatisticsLogLineConstrainBlock(
    private val leftLine: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            absoluteLeft.linkTo(anchor = leftLine.absoluteLeft)
            end.linkTo(anchor = leftLine.end)
            top.linkTo(anchor = parent.top)
        }
    }
}
