/*
 * Wraps a StatisticsMoodChart call as a Composer function so the same modifier, chart list and
 * flags can be replayed later.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.compose.animation.b0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.jalvivo.bettermeditation.moodtracker.screen.MoodStatisticsChart

// Restarts StatisticsMoodChart with the captured arguments and change flags.
private class StatisticsMoodChartLambda(
    private val modifier: Modifier,
    private val listState: List<MoodStatisticsChart>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The lowest bit of the captured flags is set before they pass through b0_2.e, and the
        // incoming int is ignored.
        StatisticsMoodChart(modifier, listState, composer, b0_2.e(changed or 1))
    }
}
