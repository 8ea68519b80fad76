/*
 * Negates its argument: -7 becomes 7, and Int.MIN_VALUE stays unchanged through overflow.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

internal object MoodStatisticsLambda3 : Function1<Int, Int> {
	override fun invoke(value: Int): Int = -value
}
