/*
 * Returns the given Int unchanged; for example, 0 stays 0.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

internal object MoodStatisticsLambda4 : Function1<Int, Int> {
	override fun invoke(value: Int): Int = value
}
