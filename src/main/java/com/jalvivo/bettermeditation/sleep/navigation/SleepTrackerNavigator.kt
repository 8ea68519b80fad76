package com.jalvivo.bettermeditation.sleep.navigation

import com.jalvivo.bettermeditation.redux.core.action.InfoDestination

/** The sleep tracker's routes: its screen, the mood and info screens and its two dialogs (home graph, graph_sleep). */
interface SleepTrackerNavigator {
    fun goBack()
    fun openMoodScreen(hideSkip: Boolean)
    fun openSleepTrackerScreen()
    fun openEnableSleepTrackerDialog()
    fun openSleepTrackerWhatsNewDialog()
    fun openInfoScreen(destination: InfoDestination)
}
