/*
 * Identity mapping for Int values; for example, 3 returns 3.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

internal object MoodStatisticsLambda1 : Function1<Int, Int> {
	override fun invoke(value: Int): Int = value
}
