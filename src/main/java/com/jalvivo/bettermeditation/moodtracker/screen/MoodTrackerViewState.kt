/*
 * Gathers the mood tracker screen's pieces into one value: mood card, note, statistics, insights
 * and tab bar states, plus the back, reminder and onboarding actions.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import app.redux.action.Action
import app.redux.action.MoodActions

data class MoodTrackerViewState(
    val moodCard: ScreenItem,
    val moodNoteState: MoodNoteState,
    val moodStatisticState: MoodStatisticState,
    val insightsState: MoodTrackerInsightsViewState,
    val moodTabBarState: MoodTabBarState,
    val backAction: Action,
    val reminderAction: Action,
    val onboardingAction: MoodActions.OnboardingClicked
)
