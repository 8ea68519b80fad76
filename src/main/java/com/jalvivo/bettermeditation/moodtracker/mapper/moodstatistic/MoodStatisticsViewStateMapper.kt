/*
 * Builds the mood statistics screen state. For loaded moods it runs the chart mapper, keeps the
 * cells of the current page and derives the header text, the page-size hint, the checkbox image
 * and which navigation buttons show. In the initial state it shows one page of empty cells with
 * both buttons hidden. Any other moods state yields Empty.
 */
package com.jalvivo.bettermeditation.moodtracker.mapper.moodstatistic

import android.text.format.DateUtils
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.moodtracker.screen.LogItem
import com.jalvivo.bettermeditation.moodtracker.screen.MoodStatisticState
import com.jalvivo.bettermeditation.redux.core.state.ChartItemPerPage
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import com.jalvivo.bettermeditation.redux.core.state.MoodsState
import app.strings.ResourceStrings

class MoodStatisticsViewStateMapper(
    private val stringProvider: ResourceStrings,
    private val moodStatisticsChartMapper: MoodStatisticsChartMapper
) {
    val mapToViewState: (MoodTrackerState) -> MoodStatisticState = { state: MoodTrackerState ->
        var viewState: MoodStatisticState = MoodStatisticState.Empty
        val moodsState = state.moodsState
        if (moodsState is MoodsState.Loaded) {
            // Slices the padded cell list by page: e.g. 7 per page and currentPage 1 drop 7 cells
            // and keep the next 7. Padding cells come first, so page 0 holds them.
            val tracksChart = moodStatisticsChartMapper.mapToViewState(
                moodsState.moods, state.moodTrackerChartState.chartItemPerPage.value
            )
                .drop(state.moodTrackerChartState.chartItemPerPage.value * state.moodTrackerChartState.currentPage)
                .take(state.moodTrackerChartState.chartItemPerPage.value)
            // Used only for the header on pages after the first, which calls first() and last()
            // and so needs at least one mood cell on that page.
            val loggedItems = tracksChart.filter { it.chart is LogItem.Statistic }

            val moods = moodsState.moods
            // Uses the same today check as the chart mapper, so page counting agrees with whether
            // it added a placeholder page.
            val inputListIsNotContainsToday =
                moods.none { DateUtils.isToday(it.timestamp) }
            // True for zero moods too, since 0 % n == 0.
            val isLastRequestEmpty =
                moods.size % state.moodTrackerChartState.chartItemPerPage.value == 0
            // Last page index that showNextNavigationButton compares currentPage with. E.g. 14 moods at 7
            // per page: with today logged no placeholder page is added, so count is 1. Without
            // today the chart mapper adds one, so count is 2.
            val calculateCount =
                moods.size / state.moodTrackerChartState.chartItemPerPage.value
            // A full last page only counts as an extra page when today is already logged
            val count = if (isLastRequestEmpty && !inputListIsNotContainsToday) {
                // E.g. 7 moods including today give 7/7 − 1 = 0, so page 0 shows no next button.
                calculateCount - 1
            } else {
                // E.g. 10 moods at 7 per page give 10/7 = 1, which is the second page.
                calculateCount
            }

            // Page 0 shows the "last N check-ins" text. Later pages show the first to the last
            // logged date, with line breaks turned back into spaces, e.g. "3 May - 9 May".
            viewState = MoodStatisticState.Content(
                date = if (state.moodTrackerChartState.currentPage == 0) {
                    stringProvider.getFormattedString(
                        R.string.mood_statistics_last_check_ins,
                        state.moodTrackerChartState.chartItemPerPage.value.toString()
                    )
                } else {
                    "${loggedItems.first().chart.logDate()?.replace(
                        "\n",
                        " "
                    )} - ${loggedItems.last().chart.logDate()?.replace(
                        "\n",
                        " "
                    )}"
                },
                moodStatisticCharts = tracksChart,
                currentPage = state.moodTrackerChartState.currentPage,
                closedText = getChartHint(
                    moods.size,
                    state,
                    when (state.moodTrackerChartState.chartItemPerPage) {
                        // The hint names the other page size: Seven suggests Fourteen.
                        ChartItemPerPage.Seven -> ChartItemPerPage.Fourteen
                        ChartItemPerPage.Fourteen, ChartItemPerPage.TwentyEight -> ChartItemPerPage.Seven
                    }
                ),
                closedImage = when (state.moodTrackerChartState.chartItemPerPage) {
                    // A checked box for Fourteen and TwentyEight, an unchecked one for Seven.
                    ChartItemPerPage.Seven -> R.drawable.ic_green_uncheck_box
                    ChartItemPerPage.Fourteen, ChartItemPerPage.TwentyEight -> R.drawable.ic_green_check_box
                },
                showNextNavigationButton = count != state.moodTrackerChartState.currentPage,
                showPreviousNavigationButton = state.moodTrackerChartState.currentPage != 0
            )
        } else if (moodsState is MoodsState.Initial) {
            val logDateRange = stringProvider.getFormattedString(
                R.string.mood_statistics_last_check_ins,
                state.moodTrackerChartState.chartItemPerPage.value.toString()
            )
            // With no moods, the chart mapper returns one full page of padding whose first cell is
            // dated today.
            val tracksChart = moodStatisticsChartMapper.mapToViewState(
                emptyList(),
                state.moodTrackerChartState.chartItemPerPage.value
            )
            // Passes a count of 0 to the hint, since no moods are loaded yet.
            viewState = MoodStatisticState.Content(
                date = logDateRange,
                moodStatisticCharts = tracksChart,
                currentPage = state.moodTrackerChartState.currentPage,
                closedText = getChartHint(
                    0,
                    state,
                    when (state.moodTrackerChartState.chartItemPerPage) {
                        ChartItemPerPage.Seven -> ChartItemPerPage.Fourteen
                        ChartItemPerPage.Fourteen, ChartItemPerPage.TwentyEight -> ChartItemPerPage.Seven
                    }
                ),
                closedImage = when (state.moodTrackerChartState.chartItemPerPage) {
                    ChartItemPerPage.Seven -> R.drawable.ic_green_uncheck_box
                    ChartItemPerPage.Fourteen, ChartItemPerPage.TwentyEight -> R.drawable.ic_green_check_box
                },
                showNextNavigationButton = false,
                showPreviousNavigationButton = false
            )
        }
        viewState
    }

    /**
     * Compares the mood count with the current page size but formats the text with the suggested
     * size. E.g. 5 moods at Seven give the at-least text with Fourteen's value; a count at or
     * above the page size gives the fixed text.
     */
    private fun getChartHint(
        moodsCount: Int,
        state: MoodTrackerState,
        chartPerPage: ChartItemPerPage
    ): String {
        return if (moodsCount < state.moodTrackerChartState.chartItemPerPage.value) {
            stringProvider.getFormattedString(
                R.string.mood_tracker_chart_at_least_check_ins,
                chartPerPage.value.toString()
            )
        } else {
            stringProvider.getString(
                R.string.mood_tracker_chart_you_are_faster
            )
        }
    }
}
