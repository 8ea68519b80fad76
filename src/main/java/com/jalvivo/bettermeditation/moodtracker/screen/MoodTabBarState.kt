/*
 * Holds the selected ChartItemPerPage tab and a function action that takes a ChartItemPerPage.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import app.props.PropsActionFunction
import com.jalvivo.bettermeditation.redux.core.state.ChartItemPerPage

data class MoodTabBarState(
    val selectedTab: ChartItemPerPage,
    val onSelectTab: PropsActionFunction<ChartItemPerPage>
)
