/*
 * Places an element from 1dp below the parent's top to 1dp above logDate's top. It ends 6dp short
 * of logDate's end, and its width fills its constraints.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class StatisticsLogLineLambda3(
    private val logDate: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
	override fun invoke(scope: ConstrainScope) {
		scope.end.linkTo(this.logDate.end, 6.dp)
		scope.top.linkTo(scope.parent.top, 1.dp)
		scope.bottom.linkTo(this.logDate.top, 1.dp)
		scope.width = Dimension.fillToConstraints
	}
}
