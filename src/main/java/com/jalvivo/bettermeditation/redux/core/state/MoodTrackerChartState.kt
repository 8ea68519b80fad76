/*
 * Holds the mood chart's paging position and how many items each page shows.
 */
package com.jalvivo.bettermeditation.redux.core.state

data class MoodTrackerChartState(
    val currentPage: Int = 0,
    val chartItemPerPage: ChartItemPerPage = ChartItemPerPage.Seven,
)
