/*
 * Pins an element to all four parent edges, adding a 14dp inset on the start side when isGoodMood
 * is true and on the end side otherwise.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class StatisticsChartLambda1(
    private val isGoodMoodState: State<Boolean>,
) : Function1<ConstrainScope, Unit> {
	override fun invoke(scope: ConstrainScope) {
		// With a good mood the start margin is 14dp and the end margin is 0dp.
		scope.start.linkTo(
            scope.parent.start,
            (if (isGoodMood(isGoodMoodState)) 14 else 0).dp)
		scope.end.linkTo(
            scope.parent.end,
            (if (isGoodMood(isGoodMoodState)) 0 else 14).dp)
		scope.top.linkTo(scope.parent.top)
		scope.bottom.linkTo(scope.parent.bottom)
	}
}
