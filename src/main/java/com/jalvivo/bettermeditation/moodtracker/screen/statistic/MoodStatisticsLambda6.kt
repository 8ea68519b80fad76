/*
 * Hands back its Int argument untouched; for example, -2 returns -2.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

internal object MoodStatisticsLambda6 : Function1<Int, Int> {
	override fun invoke(value: Int): Int = value
}
