/*
 * No-argument callback that forwards the captured statistic log item's id to onChangeMoodNote each
 * time it is invoked.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import com.jalvivo.bettermeditation.moodtracker.screen.LogItem

internal class StatisticsChartLambda2(
    private val onChangeMoodNote: (Int) -> Unit,
    private val state: LogItem.StatisticLogItem,
) : () -> Unit {
	override fun invoke() {
		onChangeMoodNote(state.id)
	}
}
