/*
 * Turns the chart's current items-per-page value into tab bar state. The given value becomes the
 * selected tab, and selecting a tab yields an OnSelectTab action that carries the chosen value.
 */
package com.jalvivo.bettermeditation.moodtracker.mapper

import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.moodtracker.screen.MoodTabBarState
import com.jalvivo.bettermeditation.redux.core.state.ChartItemPerPage
import app.props.PropsActionFunction

class MoodTrackerItemsPerPageMapper : (ChartItemPerPage) -> MoodTabBarState {

    /**
     * Each call builds a new state and a new action function; nothing is cached between calls.
     */
    override fun invoke(item: ChartItemPerPage): MoodTabBarState =
        MoodTabBarState(
            selectedTab = item,
            onSelectTab = PropsActionFunction { chartItems ->
                MoodActions.OnSelectTab(chartItems)
            }
        )

}
