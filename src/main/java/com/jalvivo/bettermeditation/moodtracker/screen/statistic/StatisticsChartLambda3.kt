/*
 * Places an element beside separateLine and keeps it vertically bound to the parent. It sits on
 * the start side when isGoodMood is true; otherwise it begins at separateLine.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StatisticsChartLambda3(
    private val separateLine: ConstrainedLayoutReference,
    private val isGoodMoodState: State<Boolean>,
) : Function1<ConstrainScope, Unit> {
	override fun invoke(scope: ConstrainScope) {
		if (isGoodMood(isGoodMoodState)) {
			scope.start.linkTo(scope.parent.start)
			scope.end.linkTo(separateLine.start, 8.dp)
		} else {
			// Start is anchored to separateLine's start, not its end, with an 8dp margin.
			scope.start.linkTo(separateLine.start, 8.dp)
			scope.end.linkTo(scope.parent.end)
		}
		scope.top.linkTo(scope.parent.top)
		scope.bottom.linkTo(scope.parent.bottom)
	}
}
