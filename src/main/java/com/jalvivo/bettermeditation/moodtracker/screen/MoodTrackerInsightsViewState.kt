/*
 * Bundles the insights card's progress value, title, description, Int icon value and click action.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import app.redux.action.MoodActions

data class MoodTrackerInsightsViewState(
    val progress: Float,
    val title: String,
    val description: String,
    val circularIcon: Int,
    val onInsightsClick: MoodActions.InsightsClicked
)
