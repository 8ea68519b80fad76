/*
 * Binds an element to the parent's top and bottom and ends it 6dp short of logDate's end. No start
 * link is set here.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class StatisticsLogLineLambda1(
    private val logDate: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
	override fun invoke(scope: ConstrainScope) {
		scope.top.linkTo(scope.parent.top)
		scope.bottom.linkTo(scope.parent.bottom)
		scope.end.linkTo(this.logDate.end, 6.dp)
		// fillToConstraints sizes the width from the linked horizontal anchors instead of from the
		// content.
		scope.width = Dimension.fillToConstraints
	}
}
