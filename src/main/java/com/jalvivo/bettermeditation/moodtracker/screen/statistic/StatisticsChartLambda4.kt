/*
 * Draws one horizontal dashed line, 1dp thick, along the top edge of the drawing area in the
 * captured lineColor.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class StatisticsChartLambda4(
    private val lineColor: Color,
) : Function1<DrawScope, Unit> {
	override fun invoke(drawScope: DrawScope) {
		with(drawScope) {
			val offset = Offset(0.0f, 0.0f)
			// Ends at the full width with y at 0, so the line spans the whole top edge whatever
			// the area's size.
			val offset2 = Offset(size.width, 0.0f)
			// toPx converts using the current density; for example, 1dp is 2px at density 2.
			val strokeWidth = 1.dp.toPx()
			// dashed line: 6dp dash, 6dp gap
			val intervals = FloatArray(2)
			intervals[0] = 6.dp.toPx()
			intervals[1] = 6.dp.toPx()
			drawLine(
                color = lineColor,
                start = offset,
                end = offset2,
                strokeWidth = strokeWidth,
                pathEffect = PathEffect.dashPathEffect(intervals, 0.0f))
		}
	}
}
