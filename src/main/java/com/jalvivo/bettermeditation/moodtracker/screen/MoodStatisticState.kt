package com.jalvivo.bettermeditation.moodtracker.screen

import app.redux.action.ReminderDismissEffect
import app.redux.action.ResetPlayerAction

/**
 * Empty carries nothing, so charts, paging and navigation flags exist only in Content.
 */
sealed interface MoodStatisticState {

    object Empty : MoodStatisticState

    /**
     * closedText and closedImage may be null and must be checked.
     */
    data class Content(
        val date: String,
        val moodStatisticCharts: List<MoodStatisticsChart>,
        val currentPage: Int,
        val closedText: String?,
        val closedImage: Int?,
        val showNextNavigationButton: Boolean,
        val showPreviousNavigationButton: Boolean,
        val nextPageAction: ReminderDismissEffect = ReminderDismissEffect,
        val previousPageAction: ResetPlayerAction = ResetPlayerAction
    ) : MoodStatisticState
}
