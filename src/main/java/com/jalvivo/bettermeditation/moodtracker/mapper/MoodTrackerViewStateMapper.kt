/*
 * Builds the full mood-tracker screen state from a single MoodTrackerState by passing it to five
 * sub-mappers, each of which produces one section. The back, reminder and onboarding actions are
 * fixed objects and do not depend on the state.
 */
package com.jalvivo.bettermeditation.moodtracker.mapper

import app.redux.action.MoodActions
import app.redux.action.OpenMoodReminder
import com.jalvivo.bettermeditation.moodtracker.mapper.insights.MoodTrackerInsightsMapper
import com.jalvivo.bettermeditation.moodtracker.mapper.moodnote.MoodNoteViewStateMapper
import com.jalvivo.bettermeditation.moodtracker.mapper.moodstatistic.MoodStatisticsViewStateMapper
import com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerViewState
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState

class MoodTrackerViewStateMapper(
    private val moodCardViewStateMapper: MoodCardViewStateMapper,
    private val moodNoteViewStateMapper: MoodNoteViewStateMapper,
    private val moodStatisticsViewStateMapper: MoodStatisticsViewStateMapper,
    private val moodTrackerInsightsMapper: MoodTrackerInsightsMapper,
    private val moodTrackerItemsPerPageMapper: MoodTrackerItemsPerPageMapper
) {

    /**
     * The card, note, statistics and insights mappers each receive the whole state and are called
     * in the order of the constructor arguments.
     */
    val mapToViewState: (MoodTrackerState) -> MoodTrackerViewState = { state ->

        MoodTrackerViewState(
            moodCard = moodCardViewStateMapper.mapToViewState(state),
            moodNoteState = moodNoteViewStateMapper.mapToViewState(state),
            moodStatisticState = moodStatisticsViewStateMapper.mapToViewState(state),
            insightsState = moodTrackerInsightsMapper.mapToViewState(state),
            moodTabBarState = moodTrackerItemsPerPageMapper(state.moodTrackerChartState.chartItemPerPage),
            backAction = MoodActions.BackClicked,
            reminderAction = OpenMoodReminder,
            onboardingAction = MoodActions.OnboardingClicked
        )
    }

}
