/*
 * Negates an Int: 5 becomes -5, and Int.MIN_VALUE overflows to itself.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

internal object MoodStatisticsLambda2 : Function1<Int, Int> {
	override fun invoke(value: Int): Int = -value
}
