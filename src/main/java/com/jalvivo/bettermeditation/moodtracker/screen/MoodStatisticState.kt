/*
 * Describes the mood statistics screen as either empty or paged chart content with flags for
 * showing the next and previous navigation buttons.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import app.redux.action.NextChartPage
import app.redux.action.PreviousChartPage

sealed interface MoodStatisticState {

    object Empty : MoodStatisticState

    /**
     * The page actions default to the NextChartPage and PreviousChartPage objects, so callers may
     * omit them; closedText and closedImage can be null.
     */
    data class Content(
        val date: String,
        val moodStatisticCharts: List<MoodStatisticsChart>,
        val currentPage: Int,
        val closedText: String?,
        val closedImage: Int?,
        val showNextNavigationButton: Boolean,
        val showPreviousNavigationButton: Boolean,
        val nextPageAction: NextChartPage = NextChartPage,
        val previousPageAction: PreviousChartPage = PreviousChartPage
    ) : MoodStatisticState
}
