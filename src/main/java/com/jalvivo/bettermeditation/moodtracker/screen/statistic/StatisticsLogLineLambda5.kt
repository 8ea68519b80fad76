/*
 * Positions an element starting 2dp below logDate, spanning leftLine's start to end with
 * constraint-filling width. Its bottom anchor is chosen from the chart's contents and isLastItem.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.jalvivo.bettermeditation.moodtracker.screen.MoodStatisticsChart

internal class StatisticsLogLineLambda5(
    private val logDate: ConstrainedLayoutReference,
    private val statistics: MoodStatisticsChart,
    private val isLastItem: Boolean,
    private val dote: ConstrainedLayoutReference,
    private val leftLine: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
	override fun invoke(scope: ConstrainScope) {
		scope.top.linkTo(this.logDate.bottom, 2.dp)
		// The test reduces to a non-empty chart on an item that is not last, in which case the
		// bottom sits 1dp above dote. For example, an empty chart or the last item anchors the
		// bottom to the parent's bottom instead.
		if (!this.statistics.chart.isEmpty() && (!this.isLastItem || this.statistics.chart
				.isEmpty())) scope.bottom.linkTo(this.dote.top, 1.dp) else scope.bottom.linkTo(
			scope.parent.bottom)
		scope.start.linkTo(this.leftLine.start)
		scope.end.linkTo(this.leftLine.end)
		scope.width = Dimension.fillToConstraints
	}
}
