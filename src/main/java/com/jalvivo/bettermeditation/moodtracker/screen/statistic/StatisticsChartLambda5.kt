/*
 * Links an element to every parent edge, so when it is smaller than the parent it is centered on
 * both axes.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.constraintlayout.compose.ConstrainScope

internal object StatisticsChartLambda5 : Function1<ConstrainScope, Unit> {
	override fun invoke(scope: ConstrainScope) {
		scope.start.linkTo(scope.parent.start)
		scope.top.linkTo(scope.parent.top)
		scope.bottom.linkTo(scope.parent.bottom)
		scope.end.linkTo(scope.parent.end)
	}
}
