/*
 * Identity function on Int, so any input comes back as is.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

internal object MoodStatisticsLambda5 : Function1<Int, Int> {
	override fun invoke(value: Int): Int = value
}
